/*
 * Describes one full-width row of a course detail list that shows a SelectPostsInfo in an
 * RvItemCourseDetailPosts view and may carry a click handler. A controller configures it through
 * the chained setters, where setInfo is required, and then calls addTo. Epoxy later calls
 * buildView for each new view and one of the two bind methods each time the row is shown. bind
 * with a previous model pushes only what changed, using the same rules as equals and hashCode:
 * info is compared by value, and click only by whether one is set. unbind clears the click handler
 * so a recycled view keeps no stale listener.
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

import game.hero.data.entity.posts.SelectPostsInfo;

import java.util.BitSet;

public class CourseDetailPostsModel
		extends EpoxyModel<game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailPosts>
		implements GeneratedModel<game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailPosts> {
	/**
	 * Optional callbacks. Each is invoked only when non-null, and equals and hashCode look only at
	 * whether each one is present.
	 */
	private OnModelBoundListener<CourseDetailPostsModel, RvItemCourseDetailPosts> boundListener;
	private OnModelUnboundListener<CourseDetailPostsModel, RvItemCourseDetailPosts> unboundListener;
	private OnModelVisibilityStateChangedListener<CourseDetailPostsModel, RvItemCourseDetailPosts> visibilityChangedListener;
	/**
	 * Bit 0 records that setInfo has run, and addTo refuses the model without it.
	 */
	private final BitSet assignedFlags = new BitSet(2);
	private SelectPostsInfo info;
	/**
	 * Stored already wrapped as a View listener, so bind can hand it straight to the view.
	 */
	private View.OnClickListener click = null;

	@Override
	public void bind(game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailPosts rvItemCourseDetailPosts, EpoxyModel previousModel) {
		// A previous model of another class gives nothing to diff against, so the full bind runs
		// instead.
		if (!(previousModel instanceof CourseDetailPostsModel)) {
			bind(rvItemCourseDetailPosts);
			return;
		}

		CourseDetailPostsModel that = (CourseDetailPostsModel) previousModel;

		super.bind(rvItemCourseDetailPosts);
		// Only a switch between set and unset re-applies the click handler. Two different non-null
		// listeners count as the same here, as they do in equals.
		if ((click == null) != (that.click == null)) {
			rvItemCourseDetailPosts.setClick(click);
		}
		// This is a null-safe value comparison: info is pushed again only when it differs by
		// equals from the previous model's info.
		if (info != null ? !info.equals(that.info) : that.info != null) {
			rvItemCourseDetailPosts.setInfo(info);
		}
	}

	@Override
	public game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailPosts buildView(
			ViewGroup parent) {
		RvItemCourseDetailPosts _rvItemCourseDetailPosts = new RvItemCourseDetailPosts(parent.getContext());
		// The view fills the parent's width and wraps its height. MarginLayoutParams leaves room
		// for any margins the view sets.
		_rvItemCourseDetailPosts.setLayoutParams(new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return _rvItemCourseDetailPosts;
	}

	/**
	 * Passing null removes the handler. A non-null callback is wrapped so that a click on the view
	 * reports this model and the view back to it. onMutation runs before the write so Epoxy's
	 * validation can reject a change to a model that has already been added.
	 */
	public CourseDetailPostsModel setClick(OnModelClickListener<CourseDetailPostsModel, RvItemCourseDetailPosts> click) {
		onMutation();
		if (click == null) {
			this.click = null;
		} else {
			this.click = new WrappedEpoxyModelClickListener<>(click);
		}
		return this;
	}

	@Override
	public void handlePostBind(RvItemCourseDetailPosts rvItemCourseDetailPosts, int position) {
		OnModelBoundListener<CourseDetailPostsModel, RvItemCourseDetailPosts> listener = boundListener;
		if (listener != null) {
			listener.onModelBound(this, rvItemCourseDetailPosts, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailPosts rvItemCourseDetailPosts, int position) {
		// Runs before bind and catches changes made between addTo and binding.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public CourseDetailPostsModel id(long id) {
		super.id(id);
		return this;
	}

	/**
	 * Derives the numeric Epoxy id from one or more character keys, so the same keys give the same
	 * id across rebuilds.
	 */
	public CourseDetailPostsModel setIds(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	public SelectPostsInfo getInfo() {
		return info;
	}

	/**
	 * Rejects null, so once addTo passes, info is non-null for every bind.
	 */
	public CourseDetailPostsModel setInfo(SelectPostsInfo info) {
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
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailPosts rvItemCourseDetailPosts) {
		super.onVisibilityChanged(totalMovementX, totalMovementY, adapterPosition, relativePosition, rvItemCourseDetailPosts);
	}

	@Override
	public void onVisibilityStateChanged(int position,
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailPosts rvItemCourseDetailPosts) {
		OnModelVisibilityStateChangedListener<CourseDetailPostsModel, RvItemCourseDetailPosts> listener = visibilityChangedListener;
		if (listener != null) {
			listener.onVisibilityStateChanged(this, rvItemCourseDetailPosts, position);
		}
		super.onVisibilityStateChanged(position, rvItemCourseDetailPosts);
	}

	@Override
	public void unbind(game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailPosts rvItemCourseDetailPosts) {
		super.unbind(rvItemCourseDetailPosts);
		OnModelUnboundListener<CourseDetailPostsModel, RvItemCourseDetailPosts> listener = unboundListener;
		if (listener != null) {
			listener.onModelUnbound(this, rvItemCourseDetailPosts);
		}
		rvItemCourseDetailPosts.setClick(null);
	}

	@Override
	public void addTo(EpoxyController modelBuilder) {
		super.addTo(modelBuilder);
		addWithDebugValidation(modelBuilder);
		// This check runs after the model has been handed to the controller, so a missing setInfo
		// fails while models are being built, before any bind.
		if (!assignedFlags.get(0)) {
			throw new IllegalStateException("A value is required for setInfo");
		}
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		// Views come from buildView in code, so there is no layout resource to return.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Taking every span makes the row fill a whole grid line, for example 3 of 3 spans.
		return totalSpanCount;
	}

	@Override
	protected int getViewType() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CourseDetailPostsModel)) return false;
		if (!super.equals(o)) return false;
		CourseDetailPostsModel that = (CourseDetailPostsModel) o;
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
		if ((click == null) != (that.click == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Mirrors equals. The listeners and click each add 1 or 0 and info adds its own hash, so
		// models that are equal under equals hash alike. With no listeners and no click, only
		// super's hash and info's hash affect the result.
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
		return "RvItemCourseDetailPostsModel_{"
				+ "info_SelectPostsInfo=" + info
				+ ", click_OnClickListener=" + click
				+ "}"
				+ super.toString();
	}

	@Override
	public void bind(
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailPosts rvItemCourseDetailPosts) {
		// This full bind is used for a fresh view or after a model of another class. It sets click
		// even when null, so a reused view drops an earlier handler, and then sets info.
		super.bind(rvItemCourseDetailPosts);
		rvItemCourseDetailPosts.setClick(click);
		rvItemCourseDetailPosts.setInfo(info);
	}
}
