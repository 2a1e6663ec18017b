/*
 * Describes a full-width course detail row whose RvItemCourseDetailText view shows either a
 * TextInfo or a RichTextInfo, never both. The two setters exclude each other: each sets its own
 * flag, clears the other flag and nulls the other field, so the last one called wins. addTo
 * requires that one of them ran. Epoxy then calls buildView for new views and a bind method that
 * passes the view whichever value the flags select. equals and hashCode compare both values, so a
 * change of kind or of content leads Epoxy to rebind.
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

import post.album.PostsDetail.PostsDetailCourseItem.RichTextInfo;
import post.album.PostsDetail.PostsDetailCourseItem.TextInfo;

import java.util.BitSet;

public class CourseDetailTextModel
		extends EpoxyModel<game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailText>
		implements GeneratedModel<game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailText> {
	/**
	 * Optional callbacks, invoked only when non-null. equals and hashCode compare only whether
	 * each one is present.
	 */
	private OnModelBoundListener<CourseDetailTextModel, RvItemCourseDetailText> boundListener;
	private OnModelUnboundListener<CourseDetailTextModel, RvItemCourseDetailText> unboundListener;
	private OnModelVisibilityStateChangedListener<CourseDetailTextModel, RvItemCourseDetailText> visibilityChangedListener;
	// Bit 0: text info is set, bit 1: rich text info is set.
	private final BitSet assignedFlags = new BitSet(2);
	private TextInfo textInfo;
	private RichTextInfo richTextInfo;

	@Override
	public void bind(game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailText rvItemCourseDetailText, EpoxyModel previousModel) {
		// With no previous model of this class to diff against, the full bind runs.
		if (!(previousModel instanceof CourseDetailTextModel)) {
			bind(rvItemCourseDetailText);
			return;
		}

		CourseDetailTextModel that = (CourseDetailTextModel) previousModel;

		super.bind(rvItemCourseDetailText);
		// The flags, not the fields, choose the branch. For example, if this model holds text and
		// the previous one held rich text, bit 0 on the previous model is clear, so
		// setInfo(textInfo) runs without comparing the values.
		if (assignedFlags.get(0)) {
			if (!that.assignedFlags.get(0) || (textInfo != null ? !textInfo.equals(that.textInfo) : that.textInfo != null)) {
				rvItemCourseDetailText.setInfo(textInfo);
			}
		} else if (assignedFlags.get(1)) {
			if (!that.assignedFlags.get(1) || (richTextInfo != null ? !richTextInfo.equals(that.richTextInfo) : that.richTextInfo != null)) {
				rvItemCourseDetailText.setInfo(richTextInfo);
			}
		}
	}

	@Override
	public game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailText buildView(
			ViewGroup parent) {
		RvItemCourseDetailText _rvItemCourseDetailText = new RvItemCourseDetailText(parent.getContext());
		// The view fills the parent's width and wraps its height, with margin-capable layout
		// params.
		_rvItemCourseDetailText.setLayoutParams(new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return _rvItemCourseDetailText;
	}

	@Override
	public void handlePostBind(RvItemCourseDetailText rvItemCourseDetailText, int position) {
		// The bound listener fires first, then a check confirms that binding did not alter the
		// state hashCode covers.
		OnModelBoundListener<CourseDetailTextModel, RvItemCourseDetailText> listener = boundListener;
		if (listener != null) {
			listener.onModelBound(this, rvItemCourseDetailText, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailText rvItemCourseDetailText, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public CourseDetailTextModel id(long id) {
		super.id(id);
		return this;
	}

	/**
	 * Derives the numeric id from the given character keys.
	 */
	public CourseDetailTextModel setIds(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	/**
	 * Rejects null. Choosing rich text clears bit 0 and drops any text value, so equals and bind
	 * never see both kinds at once.
	 */
	public CourseDetailTextModel setRichTextInfo(RichTextInfo info) {
		if (info == null) {
			throw new IllegalArgumentException("info cannot be null");
		}
		assignedFlags.set(1);
		assignedFlags.clear(0);
		this.textInfo = null;
		onMutation();
		this.richTextInfo = info;
		return this;
	}

	/**
	 * Mirror of setRichTextInfo with the roles swapped: text wins and any rich text is dropped.
	 */
	public CourseDetailTextModel setTextInfo(TextInfo info) {
		if (info == null) {
			throw new IllegalArgumentException("info cannot be null");
		}
		assignedFlags.set(0);
		assignedFlags.clear(1);
		this.richTextInfo = null;
		onMutation();
		this.textInfo = info;
		return this;
	}

	@Override
	public void onVisibilityChanged(float totalMovementX, float totalMovementY, int adapterPosition, int relativePosition,
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailText rvItemCourseDetailText) {
		super.onVisibilityChanged(totalMovementX, totalMovementY, adapterPosition, relativePosition, rvItemCourseDetailText);
	}

	@Override
	public void onVisibilityStateChanged(int position,
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailText rvItemCourseDetailText) {
		OnModelVisibilityStateChangedListener<CourseDetailTextModel, RvItemCourseDetailText> listener = visibilityChangedListener;
		if (listener != null) {
			listener.onVisibilityStateChanged(this, rvItemCourseDetailText, position);
		}
		super.onVisibilityStateChanged(position, rvItemCourseDetailText);
	}

	@Override
	public void unbind(game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailText rvItemCourseDetailText) {
		super.unbind(rvItemCourseDetailText);
		OnModelUnboundListener<CourseDetailTextModel, RvItemCourseDetailText> listener = unboundListener;
		if (listener != null) {
			listener.onModelUnbound(this, rvItemCourseDetailText);
		}
	}

	@Override
	public void addTo(EpoxyController modelBuilder) {
		super.addTo(modelBuilder);
		addWithDebugValidation(modelBuilder);
		// Either kind satisfies the requirement. Only a model on which neither setter ran is
		// rejected, and that happens after it has been passed to the controller.
		if (!assignedFlags.get(0) && !assignedFlags.get(1)) {
			throw new IllegalStateException("A value is required for setInfo");
		}
	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		// Views are built in code by buildView, so no layout resource exists.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Spans the full grid width, for example 4 of 4 spans.
		return totalSpanCount;
	}

	@Override
	protected int getViewType() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CourseDetailTextModel)) return false;
		if (!super.equals(o)) return false;
		CourseDetailTextModel that = (CourseDetailTextModel) o;
		if ((boundListener == null) != (that.boundListener == null)) {
			return false;
		}
		if ((unboundListener == null) != (that.unboundListener == null)) {
			return false;
		}
		if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
			return false;
		}
		// Both fields are compared. After a setter runs, the other field is null, so a text model
		// and a rich-text model are never equal.
		if (textInfo != null ? !textInfo.equals(that.textInfo) : that.textInfo != null) {
			return false;
		}
		if (richTextInfo != null ? !richTextInfo.equals(that.richTextInfo) : that.richTextInfo != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Listener presence adds 1 or 0, and each info adds its own hash or 0 when null, which
		// keeps the result consistent with equals.
		int result = super.hashCode();
		result = 31 * result + (boundListener != null ? 1 : 0);
		result = 31 * result + (unboundListener != null ? 1 : 0);
		result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + (textInfo != null ? textInfo.hashCode() : 0);
		result = 31 * result + (richTextInfo != null ? richTextInfo.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RvItemCourseDetailTextModel_{"
				+ "info_Text=" + textInfo
				+ ", info_RichText=" + richTextInfo
				+ "}"
				+ super.toString();
	}

	@Override
	public void bind(
			game.hero.ui.element.traditional.page.detail.posts.item.course.RvItemCourseDetailText rvItemCourseDetailText) {
		super.bind(rvItemCourseDetailText);
		// Bit 0 selects text. Otherwise rich text is pushed, and it is non-null because addTo
		// demands that one setter ran.
		if (assignedFlags.get(0)) {
			rvItemCourseDetailText.setInfo(textInfo);
		} else {
			rvItemCourseDetailText.setInfo(richTextInfo);
		}
	}
}
