/*
 * Describes a full-width course detail row that shows a single String in an
 * RvItemCourseDetailTitle view. setInfo is required and rejects null, and addTo checks that it
 * ran. Epoxy builds the view in code through buildView and binds by pushing the string. It always
 * pushes on a full bind, and when diffing against a previous title model it pushes only if the
 * text differs. equals and hashCode compare the string by value, along with whether each optional
 * listener is present, which lets a diff skip unchanged rows.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class CourseDetailTitleModel
		extends EpoxyModel<game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailTitle>
		implements GeneratedModel<game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailTitle> {
	/**
	 * Optional callbacks. Each is invoked only when non-null, and equality looks only at whether
	 * each one is present.
	 */
	private OnModelBoundListener<CourseDetailTitleModel, RvItemCourseDetailTitle> boundListener;
	private OnModelUnboundListener<CourseDetailTitleModel, RvItemCourseDetailTitle> unboundListener;
	private OnModelVisibilityStateChangedListener<CourseDetailTitleModel, RvItemCourseDetailTitle> visibilityChangedListener;
	/**
	 * A single bit, set by setInfo and checked by addTo.
	 */
	private final BitSet assignedFlags = new BitSet(1);
	private String info;

	@Override
	public void bind(game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailTitle rvItemCourseDetailTitle, EpoxyModel previousModel) {
		// Any other previous model class falls back to the full bind.
		if (!(previousModel instanceof CourseDetailTitleModel)) {
			bind(rvItemCourseDetailTitle);
			return;
		}

		CourseDetailTitleModel that = (CourseDetailTitleModel) previousModel;

		super.bind(rvItemCourseDetailTitle);
		// For example, if the previous text was "A" and the new text is "A", nothing is called. A
		// change from "A" to "B" calls setInfo once.
		if (info != null ? !info.equals(that.info) : that.info != null) {
			rvItemCourseDetailTitle.setInfo(info);
		}
	}

	@Override
	public game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailTitle buildView(
			ViewGroup parent) {
		RvItemCourseDetailTitle _rvItemCourseDetailTitle = new RvItemCourseDetailTitle(parent.getContext());
		// The view fills the parent's width and wraps its height.
		_rvItemCourseDetailTitle.setLayoutParams(new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return _rvItemCourseDetailTitle;
	}

	@Override
	public void handlePostBind(RvItemCourseDetailTitle rvItemCourseDetailTitle, int position) {
		// The bound listener runs first, then a check confirms that the bind did not change
		// hash-visible state.
		OnModelBoundListener<CourseDetailTitleModel, RvItemCourseDetailTitle> listener = boundListener;
		if (listener != null) {
			listener.onModelBound(this, rvItemCourseDetailTitle, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailTitle rvItemCourseDetailTitle, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public CourseDetailTitleModel id(long id) {
		super.id(id);
		return this;
	}

	/**
	 * Derives the numeric id from a single character key.
	 */
	public CourseDetailTitleModel setIds(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	/**
	 * Null is rejected, so every bind after a successful addTo receives a non-null string. An
	 * empty string is accepted.
	 */
	public CourseDetailTitleModel setInfo(String info) {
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
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailTitle rvItemCourseDetailTitle) {
		super.onVisibilityChanged(totalMovementX, totalMovementY, adapterPosition, relativePosition, rvItemCourseDetailTitle);
	}

	@Override
	public void onVisibilityStateChanged(int position,
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailTitle rvItemCourseDetailTitle) {
		OnModelVisibilityStateChangedListener<CourseDetailTitleModel, RvItemCourseDetailTitle> listener = visibilityChangedListener;
		if (listener != null) {
			listener.onVisibilityStateChanged(this, rvItemCourseDetailTitle, position);
		}
		super.onVisibilityStateChanged(position, rvItemCourseDetailTitle);
	}

	@Override
	public void unbind(game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailTitle rvItemCourseDetailTitle) {
		// Calls super first, then the optional unbound listener.
		super.unbind(rvItemCourseDetailTitle);
		OnModelUnboundListener<CourseDetailTitleModel, RvItemCourseDetailTitle> listener = unboundListener;
		if (listener != null) {
			listener.onModelUnbound(this, rvItemCourseDetailTitle);
		}
	}

	@Override
	public void addTo(EpoxyController modelBuilder) {
		super.addTo(modelBuilder);
		addWithDebugValidation(modelBuilder);
		// Fails model building when setInfo was never called. The check runs after the model has
		// been passed to the controller.
		if (!assignedFlags.get(0)) {
			throw new IllegalStateException("A value is required for setInfo");
		}
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		// There is no layout resource because buildView creates the view in code.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Occupies every span, so the title takes a whole grid line.
		return totalSpanCount;
	}

	@Override
	protected int getViewType() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CourseDetailTitleModel)) return false;
		// super.equals covers Epoxy's own fields, such as the id, before the field checks here.
		if (!super.equals(o)) return false;
		CourseDetailTitleModel that = (CourseDetailTitleModel) o;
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
		return true;
	}

	@Override
	public int hashCode() {
		// With no listeners, the four middle steps each multiply by 31 and add 0. The result is
		// therefore super's hash times 31 to the fifth power plus the string's hash, with int
		// overflow wrapping.
		int result = super.hashCode();
		result = 31 * result + (boundListener != null ? 1 : 0);
		result = 31 * result + (unboundListener != null ? 1 : 0);
		result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + (info != null ? info.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RvItemCourseDetailTitleModel_{"
				+ "info_String=" + info
				+ "}"
				+ super.toString();
	}

	@Override
	public void bind(
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailTitle rvItemCourseDetailTitle) {
		// A full bind always pushes the string, whatever the view showed before.
		super.bind(rvItemCourseDetailTitle);
		rvItemCourseDetailTitle.setInfo(info);
	}
}
