/*
 * Epoxy model for a post-detail topic row whose view is built in code rather than inflated from a
 * layout. Chained setters store a required KeyValue topic, a highlight flag and a wrapped click
 * listener, each calling onMutation first, with the topic also recorded in a bit flag. addTo
 * refuses the model if no topic was set, and the pre- and post-bind hooks check that its state has
 * not changed since it was added. Binding either pushes every field to the view or, given a
 * previous model of the same class, only the fields that differ; unbind clears the view's click
 * listener.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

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

import game.hero.data.entity.common.KeyValue;

import java.util.BitSet;

public class PostsDetailTopTopicModel extends EpoxyModel<RvItemPostsDetailTopTopic>
        implements GeneratedModel<RvItemPostsDetailTopTopic>, PostsDetailTopModelBuilder {
    /**
     * Bit 0 records that setTopic was called; addTo reads it to demand a topic.
     */
    private final BitSet setFlags = new BitSet(3);
    /**
     * These listeners count in equals and hashCode only by whether they are set, and are invoked
     * from the bind, unbind and visibility hooks when non-null.
     */
    private OnModelBoundListener<PostsDetailTopTopicModel, RvItemPostsDetailTopTopic> boundListener;
    private OnModelUnboundListener<PostsDetailTopTopicModel, RvItemPostsDetailTopTopic> unbindListener;
    private OnModelVisibilityStateChangedListener<PostsDetailTopTopicModel, RvItemPostsDetailTopTopic> visibilityListener;
    private KeyValue info;
    private boolean isTop = false;
    /**
     * Holds the wrapped model click listener, or null when none was given.
     */
    private View.OnClickListener click = null;

    /**
     * Diff bind for a view already showing an earlier model: a previous model of another class
     * gets a full bind, otherwise only differing fields are pushed. For example, if only isTop
     * went from false to true, the view receives setIsTop(true) and nothing else.
     */
    @Override
    public void bind(
            RvItemPostsDetailTopTopic object,
            EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof PostsDetailTopTopicModel)) {
            bind(object);
            return;
        }
        PostsDetailTopTopicModel that = (PostsDetailTopTopicModel) previousModel;
        super.bind(object);
        if (isTop != that.isTop) {
            object.setIsTop(isTop);
        }
        // The click listener is compared by presence only, as in equals, so it is re-pushed only
        // when it switches between null and non-null.
        if ((click == null) != (that.click == null)) {
            object.setClick(click);
        }
        // Null-safe equality: a topic that changed, appeared or vanished is re-pushed.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            object.setInfo(info);
        }
    }

    /**
     * Creates the view in code at full width and content height, which is why getDefaultLayout
     * throws instead of returning a resource.
     */
    @Override
    public RvItemPostsDetailTopTopic buildView(ViewGroup parent) {
        RvItemPostsDetailTopTopic topTopic =
                new RvItemPostsDetailTopTopic(parent.getContext());
        topTopic.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return topTopic;
    }

    /**
     * A null listener clears the click; otherwise the listener is wrapped so the view gets a plain
     * View.OnClickListener that forwards to it.
     */
    @Override
    public PostsDetailTopTopicModel setTopicClick(OnModelClickListener<PostsDetailTopTopicModel, RvItemPostsDetailTopTopic> listener) {
        onMutation();
        if (listener == null) {
            click = null;
        } else {
            click = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Notifies the bound listener, then fails if the model was changed while binding.
     */
    @Override
    public void handlePostBind(RvItemPostsDetailTopTopic object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    /**
     * Fails if the model's state changed after it was added to a controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder,
                              RvItemPostsDetailTopTopic object,
                              int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public PostsDetailTopTopicModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Passes the text to super.id, so it sets only the model id; nothing else is stored.
     */
    @Override
    public PostsDetailTopTopicModel setTitle(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    public KeyValue getInfo() {
        return info;
    }

    /**
     * Null is rejected before any state changes; otherwise bit 0 is set and onMutation runs before
     * the store, letting Epoxy object to changes on a model already added.
     */
    @Override
    public PostsDetailTopTopicModel setTopic(KeyValue info) {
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
    public PostsDetailTopTopicModel setHighlighted(boolean isTop) {
        onMutation();
        this.isTop = isTop;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            RvItemPostsDetailTopTopic object) {
        super.onVisibilityChanged(
                percentVisibleHeight,
                percentVisibleWidth,
                visibleHeight,
                visibleWidth,
                object);
    }

    /**
     * The registered listener sees the state change before the superclass handles it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         RvItemPostsDetailTopTopic object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, object,
                    visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * After the unbind listener runs, the click listener is removed from the view so a recycled
     * view keeps no callback from this model.
     */
    @Override
    public void unbind(RvItemPostsDetailTopTopic object) {
        super.unbind(object);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, object);
        }
        object.setClick(null);
    }

    /**
     * Adds the model first and then checks the flag, so a model without a topic throws
     * IllegalStateException.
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
     * Returns 0 because no layout resource backs this view.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Covers superclass state, listener presence, topic, highlight flag and click presence; it
     * must agree with hashCode, which the state checks around bind depend on.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PostsDetailTopTopicModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PostsDetailTopTopicModel that = (PostsDetailTopTopicModel) o;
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
        if (isTop != that.isTop) {
            return false;
        }
        if ((click == null) != (that.click == null)) {
            return false;
        }
        return true;
    }

    /**
     * Folds fields in with the 31 multiplier in the same order as equals; each set listener or
     * click adds 1, and one step multiplies without adding any field.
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
        _result =
                31 * _result + (isTop ? 1 : 0);
        _result =
                31 * _result + (click == null ? 0 : 1);
        return _result;
    }

    @Override
    public String toString() {
        return "RvItemPostsDetailTopTopicModel_{"
                + "info_KeyValue=" + info
                + ", isTop_Boolean=" + isTop
                + ", click_OnClickListener=" + click + "}"
                + super.toString();
    }

    /**
     * Full bind: pushes highlight, click and topic in that order regardless of any earlier state.
     */
    @Override
    public void bind(RvItemPostsDetailTopTopic object) {
        super.bind(object);
        object.setIsTop(isTop);
        object.setClick(click);
        object.setInfo(info);
    }

}
