/*
 * Epoxy model for one image of a course item, shown in an RvItemCourseDetailImage view that it
 * constructs in code. A CourseImageItem is required through setInfo before addTo, and an image
 * click listener is optional. A full bind sets info and the image click handler on the view; a
 * bind after a previous model of this class sets only the values that differ, comparing info by
 * equals and the listener by presence. Unbinding removes the image click handler from the view.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;

import post.album.PostsDetail.PostsDetailCourseItem.CourseImageItem;

import java.util.BitSet;

public class CourseDetailImageModel extends EpoxyModel<RvItemCourseDetailImage> implements GeneratedModel<RvItemCourseDetailImage> {

    // Bit 0 records that the required info attribute has been set.
    private final BitSet assignedFlags = new BitSet(2);
    private OnModelBoundListener<CourseDetailImageModel, RvItemCourseDetailImage> bindListener;
    private OnModelUnboundListener<CourseDetailImageModel, RvItemCourseDetailImage> unbindListener;
    private OnModelVisibilityStateChangedListener<CourseDetailImageModel, RvItemCourseDetailImage> visibilityStateListener;
    private CourseImageItem info;
    private View.OnClickListener imgClickListener;
    
    public CourseDetailImageModel() {
        this.imgClickListener = null;
    }

    /**
     * Falls back to a full bind when the previous model has another class. Otherwise info goes
     * first, and only if it is unequal to the previous info. The image click handler goes next,
     * only when exactly one of the two listeners is null, so two differently set listeners count
     * as unchanged.
     */
    @Override
    public void bind(RvItemCourseDetailImage holder, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof CourseDetailImageModel)) {
            bind(holder);
            return;
        }

        CourseDetailImageModel that = (CourseDetailImageModel) previousModel;
        super.bind(holder);
        if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
            holder.setInfo(this.info);
        }
        if ((this.imgClickListener == null) != (that.imgClickListener == null)) {
            holder.setImgClick(this.imgClickListener);
        }
    }

    /**
     * The view is created directly from the parent's context at full width and content height.
     */
    @Override
    public RvItemCourseDetailImage buildView(ViewGroup parent) {
        RvItemCourseDetailImage view = new RvItemCourseDetailImage(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Any change made by the bound listener is caught by the validation that follows it.
     */
    @Override
    public void handlePostBind(RvItemCourseDetailImage holder, int position) {
        if (bindListener != null) {
            bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemCourseDetailImage item, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CourseDetailImageModel id(long id) {
        super.id(id);
        return this;
    }

    public CourseDetailImageModel idWithSequences(@Nullable CharSequence id, @Nullable CharSequence... extraKeyParts) {
        super.id(id, extraKeyParts);
        return this;
    }

    /**
     * onMutation is called first so that the base model can reject changes after the model was
     * added. The listener is wrapped into a View.OnClickListener, or cleared when null.
     */
    public CourseDetailImageModel setImgClickListener(OnModelClickListener<CourseDetailImageModel, RvItemCourseDetailImage> onModelClickListener) {
        onMutation();
        if (onModelClickListener == null) this.imgClickListener = null;
        else this.imgClickListener = new WrappedEpoxyModelClickListener<>(onModelClickListener);
        return this;
    }

    public CourseImageItem getInfo() {return this.info;}

    /**
     * A null image throws IllegalArgumentException; otherwise bit 0 is set, then the image is
     * stored.
     */
    public CourseDetailImageModel setInfo(CourseImageItem info) {
        if (info == null) throw new IllegalArgumentException("info cannot be null");
        this.assignedFlags.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemCourseDetailImage holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemCourseDetailImage holder) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * After the base unbind and the optional unbind listener, the image click handler on the view
     * is set to null.
     */
    @Override
    public void unbind(RvItemCourseDetailImage holder) {
        super.unbind(holder);

        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, holder);
        }

        holder.setImgClick(null);
    }

    /**
     * The image spans the full row: with a total of 2 spans, it gets 2.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Throws IllegalStateException only after adding and validating, when setInfo was never
     * called.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) throw new IllegalStateException("A value is required for setInfo");
    }

    /**
     * No layout resource exists for this model, because buildView supplies the view.
     */
    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Compares the base state, the presence of each listener, info by value, and last whether an
     * image click listener is set.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseDetailImageModel)) return false;
        if (!super.equals(o)) return false;

        CourseDetailImageModel that = (CourseDetailImageModel) o;

        if ((this.bindListener == null) != (that.bindListener == null)) return false;
        if ((this.unbindListener == null) != (that.unbindListener == null)) return false;
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;

        if (this.info != null ? !this.info.equals(that.info) : that.info != null) return false;
        if ((this.imgClickListener == null) != (that.imgClickListener == null)) return false;

        return true;
    }

    /**
     * Matches equals: listeners contribute 1 or 0, and info its hash or 0. If every field is unset
     * and the base hash is 2, the result is 2·31^6, which wraps to 1775007362.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (imgClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemCourseDetailImageModel_{" +
                "info_Image=" + info +
                ", imgClick_OnClickListener=" + imgClickListener +
                "}" + super.toString();
    }

    /**
     * Sets info before the image click handler, the same order as the diff bind, with no
     * comparison.
     */
    @Override
    public void bind(RvItemCourseDetailImage object) {
        super.bind(object);
        object.setInfo(this.info);
        object.setImgClick(this.imgClickListener);
    }
}
