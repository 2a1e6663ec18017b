/*
 * Describes one full-width course detail row that shows a SimpleUserInfo3 in an
 * RvItemCourseDetailUser view and may carry a click handler. A controller chains the setters,
 * where setInfo is required, and calls addTo. Epoxy then calls buildView for new views and a bind
 * method each time the row is shown. Diffing bind pushes info only when it differs by value, and
 * click only when it switches between set and unset, matching equals and hashCode. unbind notifies
 * its listener and then clears the view's click handler.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import game.hero.data.entity.user.simple.SimpleUserInfo3;

import java.util.BitSet;

public class CourseDetailUserModel
		extends EpoxyModel<game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailUser>
		implements GeneratedModel<game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailUser> {
	/**
	 * Optional callbacks, invoked only when non-null. equals and hashCode compare only whether
	 * each one is present.
	 */
	private OnModelBoundListener<CourseDetailUserModel, RvItemCourseDetailUser> boundListener;
	private OnModelUnboundListener<CourseDetailUserModel, RvItemCourseDetailUser> unboundListener;
	private OnModelVisibilityStateChangedListener<CourseDetailUserModel, RvItemCourseDetailUser> visibilityChangedListener;
	/**
	 * Bit 0 marks that setInfo has run, and addTo checks it.
	 */
	private final BitSet assignedFlags = new BitSet(2);
	private SimpleUserInfo3 info;
	/**
	 * Holds the wrapped View listener that bind passes to the view, or null when none is set.
	 */
	private View.OnClickListener click = null;

	@Override
	public void bind(game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailUser rvItemCourseDetailUser, EpoxyModel previousModel) {
		// A previous model of another class cannot be diffed, so the full bind runs.
		if (!(previousModel instanceof CourseDetailUserModel)) {
			bind(rvItemCourseDetailUser);
			return;
		}

		CourseDetailUserModel that = (CourseDetailUserModel) previousModel;

		super.bind(rvItemCourseDetailUser);
		// Two different non-null listeners count as the same, so swapping one handler for another
		// does not re-apply it here.
		if ((click == null) != (that.click == null)) {
			rvItemCourseDetailUser.setClick(click);
		}
		// This is a null-safe comparison by equals. Unchanged user info is not pushed again.
		if (info != null ? !info.equals(that.info) : that.info != null) {
			rvItemCourseDetailUser.setInfo(info);
		}
	}

	@Override
	public game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailUser buildView(
			ViewGroup parent) {
		RvItemCourseDetailUser _rvItemCourseDetailUser = new RvItemCourseDetailUser(parent.getContext());
		// The view fills the parent's width and wraps its height.
		_rvItemCourseDetailUser.setLayoutParams(new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return _rvItemCourseDetailUser;
	}

	/**
	 * Null removes the handler. Otherwise the callback is wrapped so that a click reports this
	 * model and the view. onMutation runs first so Epoxy's validation can reject changes to a
	 * model that has already been added.
	 */
	public CourseDetailUserModel setClick(OnModelClickListener<CourseDetailUserModel, RvItemCourseDetailUser> click) {
		onMutation();
		if (click == null) {
			this.click = null;
		} else {
			this.click = new WrappedEpoxyModelClickListener<>(click);
		}
		return this;
	}

	@Override
	public void handlePostBind(RvItemCourseDetailUser rvItemCourseDetailUser, int position) {
		// The bound listener fires, then a check confirms that the bind did not change
		// hash-visible state.
		OnModelBoundListener<CourseDetailUserModel, RvItemCourseDetailUser> listener = boundListener;
		if (listener != null) {
			listener.onModelBound(this, rvItemCourseDetailUser, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailUser rvItemCourseDetailUser, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public CourseDetailUserModel id(long id) {
		super.id(id);
		return this;
	}

	/**
	 * Derives the numeric id from the given character keys.
	 */
	public CourseDetailUserModel setIds(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	public SimpleUserInfo3 getInfo() {
		return info;
	}

	/**
	 * Null is rejected, so info is non-null in every bind of an added model.
	 */
	public CourseDetailUserModel setInfo(SimpleUserInfo3 info) {
		if (info == null) {
			throw new IllegalArgumentException("info cannot be null");
		}
		assignedFlags.set(0);
		onMutation();
		this.info = info;
		return this;
	}

	@Override
	public void onVisibilityChanged(float totalMovementX, float totalMovementY, int adapterPosition, int relativePosition,
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailUser rvItemCourseDetailUser) {
		super.onVisibilityChanged(totalMovementX, totalMovementY, adapterPosition, relativePosition, rvItemCourseDetailUser);
	}

	@Override
	public void onVisibilityStateChanged(int position,
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailUser rvItemCourseDetailUser) {
		OnModelVisibilityStateChangedListener<CourseDetailUserModel, RvItemCourseDetailUser> listener = visibilityChangedListener;
		if (listener != null) {
			listener.onVisibilityStateChanged(this, rvItemCourseDetailUser, position);
		}
		super.onVisibilityStateChanged(position, rvItemCourseDetailUser);
	}

	@Override
	public void unbind(game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailUser rvItemCourseDetailUser) {
		// The unbound listener runs before the click handler is cleared, so it still sees the view
		// as it was bound.
		super.unbind(rvItemCourseDetailUser);
		OnModelUnboundListener<CourseDetailUserModel, RvItemCourseDetailUser> listener = unboundListener;
		if (listener != null) {
			listener.onModelUnbound(this, rvItemCourseDetailUser);
		}
		rvItemCourseDetailUser.setClick(null);
	}

	@Override
	public void addTo(EpoxyController modelBuilder) {
		super.addTo(modelBuilder);
		addWithDebugValidation(modelBuilder);
		// A model on which setInfo never ran is rejected during model building.
		if (!assignedFlags.get(0)) {
			throw new IllegalStateException("A value is required for setInfo");
		}
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		// The view is built in code by buildView, not from a layout.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Spans the whole grid line, for example 2 of 2 spans.
		return totalSpanCount;
	}

	@Override
	protected int getViewType() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CourseDetailUserModel)) return false;
		if (!super.equals(o)) return false;
		CourseDetailUserModel that = (CourseDetailUserModel) o;
		if ((boundListener == null) != (that.boundListener == null)) {
			return false;
		}
		if ((unboundListener == null) != (that.unboundListener == null)) {
			return false;
		}
		if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
			return false;
		}
		if (info != null ? !info.equals(that.info) : that.info != null) {
			return false;
		}
		// Only presence is compared, consistent with the diffing bind.
		if ((click == null) != (that.click == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Mirrors equals: the listeners and click add 1 or 0, and info adds its hash or 0 when
		// null.
		int result = super.hashCode();
		result = 31 * result + (boundListener != null ? 1 : 0);
		result = 31 * result + (unboundListener != null ? 1 : 0);
		result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + (info != null ? info.hashCode() : 0);
		result = 31 * result + (click != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RvItemCourseDetailUserModel_{"
				+ "info_SimpleUserInfo3=" + info
				+ ", click_OnClickListener=" + click
				+ "}"
				+ super.toString();
	}

	@Override
	public void bind(
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailUser rvItemCourseDetailUser) {
		super.bind(rvItemCourseDetailUser);
		// Sets click even when null, so a reused view loses any earlier handler, and then pushes
		// info.
		rvItemCourseDetailUser.setClick(click);
		rvItemCourseDetailUser.setInfo(info);
	}
}
