/*
 * Epoxy model that puts one SimpleApkInfo10 entry of a course detail page into an
 * RvItemCourseDetailApk view that it creates itself. Callers must supply info and may supply a
 * click listener and an id before adding the model to a controller; addTo throws if info was never
 * set. The one-argument bind pushes everything to the view. The two-argument bind compares against
 * the previous model and pushes only what changed, using the same rules as equals: listeners by
 * presence, info by value.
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

import game.hero.data.entity.apk.simple.SimpleApkInfo10;

import java.util.BitSet;

public class CourseDetailApkModel extends EpoxyModel<RvItemCourseDetailApk> implements GeneratedModel<RvItemCourseDetailApk> {

    // Bit 0 records that the required info attribute has been set.
    private final BitSet assignedFlags = new BitSet(2);
    private OnModelBoundListener<CourseDetailApkModel, RvItemCourseDetailApk> bindListener;
    private OnModelUnboundListener<CourseDetailApkModel, RvItemCourseDetailApk> unbindListener;
    private OnModelVisibilityStateChangedListener<CourseDetailApkModel, RvItemCourseDetailApk> visibilityStateListener;
    private SimpleApkInfo10 info;
    private View.OnClickListener clickListener;

    public CourseDetailApkModel() {
        this.clickListener = null;
    }

    /**
     * With a previous model of another class the view's state is unknown, so this falls back to a
     * full bind. Otherwise the click listener is pushed only when exactly one of the two is null.
     * Info is pushed only when it is not equal to the previous info, treating null on both sides
     * as equal.
     */
    @Override
    public void bind(RvItemCourseDetailApk holder, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof CourseDetailApkModel)) {
            bind(holder);
            return;
        }

        CourseDetailApkModel that = (CourseDetailApkModel) previousModel;
        super.bind(holder);
        if ((this.clickListener == null)
                != ((that.clickListener == null))) {
            holder.setClick(this.clickListener);
        }
        if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
            holder.setInfo(this.info);
        }
    }

    /**
     * MATCH_PARENT width and WRAP_CONTENT height make the row span the list and size to its
     * content.
     */
    @Override
    public RvItemCourseDetailApk buildView(ViewGroup parent) {
        RvItemCourseDetailApk view = new RvItemCourseDetailApk(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemCourseDetailApk holder, int position) {
        if (bindListener != null) {
            bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails before binding if a setter ran after the model was added to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemCourseDetailApk item, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    
    @Override
    public CourseDetailApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Hands id and every extra key part to the base id method together; like id(long), it returns
     * this so calls can be chained.
     */
    public CourseDetailApkModel idWithSequences(@Nullable CharSequence id, @Nullable CharSequence... extraKeyParts) {
        super.id(id, extraKeyParts);
        return this;
    }

    /**
     * Marks the model as mutated before storing the listener. A null argument clears the field;
     * otherwise the listener is wrapped into a View.OnClickListener for the view.
     */
    public CourseDetailApkModel setClickListener(OnModelClickListener<CourseDetailApkModel, RvItemCourseDetailApk> onModelClickListener) {
        onMutation();
        if (onModelClickListener == null) this.clickListener = null;
        else this.clickListener = new WrappedEpoxyModelClickListener<>(onModelClickListener);
        return this;
    }

    public SimpleApkInfo10 getInfo() {return this.info;}

    /**
     * Null info throws IllegalArgumentException and leaves the model unchanged. A successful call
     * sets bit 0, which addTo checks.
     */
    public CourseDetailApkModel setInfo(SimpleApkInfo10 info) {
        if (info == null) throw new IllegalArgumentException("info cannot be null");
        this.assignedFlags.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemCourseDetailApk holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * The registered state listener is told first, then the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemCourseDetailApk holder) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Runs the base unbind, then the unbind listener, then detaches the click handler from the
     * view.
     */
    @Override
    public void unbind(RvItemCourseDetailApk holder) {
        super.unbind(holder);

        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, holder);
        }

        holder.setClick(null);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Adding happens before the info check, so the IllegalStateException comes from the add call
     * itself.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) throw new IllegalStateException("A value is required for setInfo");
    }

    /**
     * There is no layout resource, because buildView creates the view in code.
     */
    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Info is compared with equals, and each listener only by whether it is set; a model whose
     * listener is non-null never equals one with no listener.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseDetailApkModel)) return false;
        if (!super.equals(o)) return false;

        CourseDetailApkModel that = (CourseDetailApkModel) o;

        if ((this.bindListener == null) != (that.bindListener == null)) return false;
        if ((this.unbindListener == null) != (that.unbindListener == null)) return false;
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;

        if (this.info != null ? !this.info.equals(that.info) : that.info != null) return false;
        if ((this.clickListener == null) != (that.clickListener == null)) return false;

        return true;
    }

    /**
     * Each listener adds 1 when set and 0 when not, and info adds its hash or 0. For example, base
     * hash 1 with everything unset gives 31^6, which is 887503681.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemCourseDetailApkModel_{" +
                "info_SimpleApkInfo10=" + info +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    /**
     * Pushes both values without comparing, for views that have no previous model of this class.
     */
    @Override
    public void bind(RvItemCourseDetailApk object) {
        super.bind(object);
        object.setClick(this.clickListener);
        object.setInfo(this.info);
    }
}
