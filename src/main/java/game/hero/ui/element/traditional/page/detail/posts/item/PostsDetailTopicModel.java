/*
 * Epoxy model for a post-detail topic text row whose view is created in code. Its only data is a
 * required CharSequence given through setInfo, which records a bit flag and calls onMutation;
 * addTo throws if it is missing. Binding either pushes the text or, when the previous model is of
 * the same class, pushes it only if it changed, and the row fills the full grid width.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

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

public class PostsDetailTopicModel extends EpoxyModel<RvItemPostsDetailTopic>
        implements GeneratedModel<RvItemPostsDetailTopic> {
    /**
     * Bit 0 marks that setInfo ran; addTo checks it.
     */
    private final BitSet setFlags = new BitSet(1);
    /**
     * Listeners count in equals and hashCode only by presence and fire from the bind, unbind and
     * visibility hooks when set.
     */
    private OnModelBoundListener<PostsDetailTopicModel, RvItemPostsDetailTopic> boundListener;
    private OnModelUnboundListener<PostsDetailTopicModel, RvItemPostsDetailTopic> unbindListener;
    private OnModelVisibilityStateChangedListener<PostsDetailTopicModel, RvItemPostsDetailTopic> visibilityListener;
    private CharSequence info;

    /**
     * Partial rebind: a previous model of another class gets a full bind; otherwise setInfo is
     * called only when the text differs by equals, so rebinding "a" over "a" leaves the view
     * alone.
     */
    @Override
    public void bind(
            RvItemPostsDetailTopic object,
            EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof PostsDetailTopicModel)) {
            bind(object);
            return;
        }
        PostsDetailTopicModel that = (PostsDetailTopicModel) previousModel;
        super.bind(object);
        if (info != null ? !info.equals(that.info) : that.info != null) {
            object.setInfo(info);
        }
    }

    /**
     * Builds the view in code at full width and content height; getDefaultLayout therefore throws.
     */
    @Override
    public RvItemPostsDetailTopic buildView(ViewGroup parent) {
        RvItemPostsDetailTopic topic =
                new RvItemPostsDetailTopic(parent.getContext());
        topic.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return topic;
    }

    /**
     * Notifies the bound listener, then fails if binding changed the model.
     */
    @Override
    public void handlePostBind(RvItemPostsDetailTopic object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    /**
     * Fails if the model changed between being added and being bound.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder,
                              RvItemPostsDetailTopic object,
                              int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public PostsDetailTopicModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Uses the text only as the model id through super.id.
     */
    public PostsDetailTopicModel setIdText(@Nullable CharSequence idText) {
        super.id(idText);
        return this;
    }

    /**
     * Null is rejected before the flag is set, so a failed call leaves the model still lacking its
     * required text.
     */
    public PostsDetailTopicModel setInfo(CharSequence info) {
        if (info == null) {
            throw new IllegalArgumentException(
                    "info cannot be null");
        }
        this.setFlags.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            RvItemPostsDetailTopic object) {
        super.onVisibilityChanged(
                percentVisibleHeight,
                percentVisibleWidth,
                visibleHeight,
                visibleWidth,
                object);
    }

    /**
     * The listener, if any, sees the new state before the superclass.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         RvItemPostsDetailTopic object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, object,
                    visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Calls the superclass first, then the unbind listener; no view state is cleared here.
     */
    @Override
    public void unbind(RvItemPostsDetailTopic object) {
        super.unbind(object);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, object);
        }
    }

    /**
     * Adds to the controller before validating, so a missing setInfo surfaces as
     * IllegalStateException after addition.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the total span count makes the item fill a whole grid row; with 4 spans it takes
     * all 4.
     */
    @Override
    public int getSpanSize(
            int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns 0 because the view has no layout resource.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Compares superclass state, which listeners are present and the text; it must stay consistent
     * with hashCode for the state checks around bind.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PostsDetailTopicModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PostsDetailTopicModel that = (PostsDetailTopicModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        return true;
    }

    /**
     * Follows equals field by field with the 31 multiplier; each set listener adds 1, and one step
     * multiplies without adding a field.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result =
                31 * _result + (boundListener != null ? 1 : 0);
        _result =
                31 * _result + (unbindListener != null ? 1 : 0);
        _result =
                31 * _result + (visibilityListener != null ? 1 : 0);
        _result = 31 * _result;
        _result =
                31 * _result + (info != null ? info.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "RvItemPostsDetailTopicModel_{"
                + "info_CharSequence=" + info + "}"
                + super.toString();
    }

    /**
     * Full bind pushes the text unconditionally.
     */
    @Override
    public void bind(RvItemPostsDetailTopic object) {
        super.bind(object);
        object.setInfo(info);
    }
}
