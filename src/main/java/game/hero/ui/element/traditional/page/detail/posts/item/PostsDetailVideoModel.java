/*
 * Epoxy model for a post-detail video row built in code, carrying a required OssVideoInfo and a
 * required VideoPrepareInfo. Each setter rejects null, marks its own bit and calls onMutation, and
 * addTo throws unless both were set. Binding pushes both values, or only the changed ones when the
 * previous model is of the same class. As scrolling changes the visible area, the view's
 * onScrollDismiss receives the visible fractions and pixel sizes before the superclass handles
 * them, and the row fills the full grid width.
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

import video.VideoPrepareInfo;

import game.hero.data.entity.media.OssVideoInfo;

import java.util.BitSet;

public class PostsDetailVideoModel extends EpoxyModel<RvItemPostsDetailVideo>
        implements GeneratedModel<RvItemPostsDetailVideo> {
    /**
     * Bit 0 marks setInfo and bit 1 marks setPrepareInfo; addTo reads both.
     */
    private final BitSet setFlags = new BitSet(2);
    /**
     * Listeners count in equals and hashCode only by presence and are invoked from the bind,
     * unbind and visibility hooks when set.
     */
    private OnModelBoundListener<PostsDetailVideoModel, RvItemPostsDetailVideo> boundListener;
    private OnModelUnboundListener<PostsDetailVideoModel, RvItemPostsDetailVideo> unbindListener;
    private OnModelVisibilityStateChangedListener<PostsDetailVideoModel, RvItemPostsDetailVideo> visibilityListener;
    private OssVideoInfo info;
    private VideoPrepareInfo prepareInfo;

    /**
     * Partial rebind: another model class gets a full bind; otherwise info and prepareInfo are
     * each pushed only when they differ, so a change to the prepare data alone calls just
     * setPrepareInfo.
     */
    @Override
    public void bind(
            RvItemPostsDetailVideo object,
            EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof PostsDetailVideoModel)) {
            bind(object);
            return;
        }
        PostsDetailVideoModel that = (PostsDetailVideoModel) previousModel;
        super.bind(object);
        if (info != null ? !info.equals(that.info) : that.info != null) {
            object.setInfo(info);
        }
        if (prepareInfo != null ? !prepareInfo.equals(that.prepareInfo) : that.prepareInfo != null) {
            object.setPrepareInfo(prepareInfo);
        }
    }

    /**
     * Creates the view in code at full width and content height, so no layout resource is needed.
     */
    @Override
    public RvItemPostsDetailVideo buildView(ViewGroup parent) {
        RvItemPostsDetailVideo video =
                new RvItemPostsDetailVideo(parent.getContext());
        video.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return video;
    }

    /**
     * Notifies the bound listener, then fails if binding changed the model.
     */
    @Override
    public void handlePostBind(RvItemPostsDetailVideo object, int position) {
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
                              RvItemPostsDetailVideo object,
                              int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public PostsDetailVideoModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Uses the text only as the model id through super.id.
     */
    public PostsDetailVideoModel setIdText(@Nullable CharSequence idText) {
        super.id(idText);
        return this;
    }

    /**
     * Null throws before any state changes; otherwise bit 0 is set and onMutation runs before the
     * store.
     */
    public PostsDetailVideoModel setInfo(OssVideoInfo info) {
        if (info == null) {
            throw new IllegalArgumentException(
                    "info cannot be null");
        }
        this.setFlags.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    /**
     * Lets the view react to scrolling before the superclass, passing the visible percentages and
     * pixel sizes; for instance a row 400 px tall and half on screen reports 50 for height and 200
     * px.
     */
    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            RvItemPostsDetailVideo object) {
        object.onScrollDismiss(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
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
                                         RvItemPostsDetailVideo object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, object,
                    visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Same pattern as setInfo but marks bit 1; null throws before the flag is set.
     */
    public PostsDetailVideoModel setPrepareInfo(VideoPrepareInfo prepareInfo) {
        if (prepareInfo == null) {
            throw new IllegalArgumentException("prepareInfo cannot be null");
        }
        this.setFlags.set(1);
        onMutation();
        this.prepareInfo = prepareInfo;
        return this;
    }

    /**
     * Calls the superclass, then the unbind listener; the view's video state is not touched here.
     */
    @Override
    public void unbind(RvItemPostsDetailVideo object) {
        super.unbind(object);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, object);
        }
    }

    /**
     * Checks run after addition and in order, so a model missing both values reports setInfo
     * first.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
        if (!this.setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setPrepareInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the total span count makes the video fill a whole grid row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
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
     * Compares superclass state, listener presence, info and prepareInfo; it must stay consistent
     * with hashCode for the state checks around bind.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PostsDetailVideoModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PostsDetailVideoModel that = (PostsDetailVideoModel) o;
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
        if (prepareInfo != null ? !prepareInfo.equals(that.prepareInfo) : that.prepareInfo != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals with the 31 multiplier; one step multiplies without a field, then info and
     * prepareInfo are folded in last.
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
        _result = 31 * _result + (prepareInfo != null ? prepareInfo.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "RvItemPostsDetailVideoModel_{"
                + "info_OssVideoInfo=" + info
                + ", prepareInfo_VideoPrepareInfo=" + prepareInfo
                + "}" + super.toString();
    }

    /**
     * Full bind pushes info before prepareInfo every time.
     */
    @Override
    public void bind(RvItemPostsDetailVideo object) {
        super.bind(object);
        object.setInfo(info);
        object.setPrepareInfo(prepareInfo);
    }
}
