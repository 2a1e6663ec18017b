/*
 * Describes one reply row for an Epoxy-driven RecyclerView. It holds a required reply item and
 * text plus six optional click listeners, and copies them onto an RvItemPostsDetailReply that
 * buildView creates in code. Each setter calls onMutation, and the required ones also set a bit
 * that addTo checks before accepting the model. handlePreBind and handlePostBind reject changes
 * made after the model was added. The two-argument bind pushes only values that differ from the
 * previously bound model, unbind detaches the listeners, and equals and hashCode weigh listeners
 * by presence only, matching that diff.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import gc.PostsReplyItem;

public class PostsDetailReplyModel extends com.airbnb.epoxy.EpoxyModel<RvItemPostsDetailReply> implements GeneratedModel<RvItemPostsDetailReply> {

    /**
     * Bound, unbind and visibility listeners count in equals and hashCode only by whether they are
     * set, not by which instance they are.
     */
    private OnModelBoundListener<PostsDetailReplyModel, RvItemPostsDetailReply> boundListener;
    private OnModelUnboundListener<PostsDetailReplyModel, RvItemPostsDetailReply> unbindListener;
    private OnModelVisibilityStateChangedListener<PostsDetailReplyModel, RvItemPostsDetailReply> visibilityChangedListener;
    // Tracks which required attributes have been set: 0 = info, 1 = content.
    private final BitSet assignedFlags = new BitSet(8);
    private PostsReplyItem info;
    private CharSequence content;
    /**
     * Each click field holds the View.OnClickListener built by its setter; null, the default,
     * means no listener.
     */
    private View.OnClickListener userClick = null;
    private View.OnClickListener contentClick = null;
    private View.OnClickListener imageClick = null;
    private View.OnClickListener apkClick = null;
    private View.OnClickListener replyMoreClick = null;
    private View.OnClickListener moreClick = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This view is created in buildView, so no layout resource exists and any call here
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(RvItemPostsDetailReply object) {
        super.bind(object);
        // Every value is pushed unconditionally, so a new or recycled view receives the full
        // state.
        object.setContent(content);
        object.setContentClick(contentClick);
        object.setReplyMoreClick(replyMoreClick);
        object.setUserClick(userClick);
        object.setImageClick(imageClick);
        object.setMoreClick(moreClick);
        object.setApkClick(apkClick);
        object.setInfo(info);
    }

    @Override
    public void bind(RvItemPostsDetailReply object, com.airbnb.epoxy.EpoxyModel model) {
        // A null or foreign model gives nothing to diff against, so this falls back to a full
        // bind.
        if (!(model instanceof PostsDetailReplyModel)) {
            bind(object);
            return;
        }
        PostsDetailReplyModel that = (PostsDetailReplyModel) model;
        super.bind(object);
        // Content and info are compared with equals; for example, old "a" and new "b" calls
        // setContent("b"), while "a" and "a" skips the call.
        if ((content != null ? !content.equals(that.content) : that.content != null)) {
            object.setContent(content);
        }
        // Listeners are compared by presence only: going from null to set, or back, pushes the new
        // value, but swapping one non-null listener for another does not call the view's setter.
        if ((contentClick == null) != (that.contentClick == null)) {
            object.setContentClick(contentClick);
        }
        if ((replyMoreClick == null) != (that.replyMoreClick == null)) {
            object.setReplyMoreClick(replyMoreClick);
        }
        if ((userClick == null) != (that.userClick == null)) {
            object.setUserClick(userClick);
        }
        if ((imageClick == null) != (that.imageClick == null)) {
            object.setImageClick(imageClick);
        }
        if ((moreClick == null) != (that.moreClick == null)) {
            object.setMoreClick(moreClick);
        }
        if ((apkClick == null) != (that.apkClick == null)) {
            object.setApkClick(apkClick);
        }
        if ((info != null ? !info.equals(that.info) : that.info != null)) {
            object.setInfo(info);
        }
    }

    @Override
    public RvItemPostsDetailReply buildView(ViewGroup parent) {
        // The view is built from the parent's context, spanning the full width and wrapping its
        // content height.
        RvItemPostsDetailReply view = new RvItemPostsDetailReply(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Required. A null value throws before any state changes. Bit 1 lets addTo accept the model,
     * and onMutation lets Epoxy flag edits made after the model was added to a controller.
     */
    public PostsDetailReplyModel setContent(CharSequence content) {
        if (content == null) {
            throw new IllegalArgumentException("content cannot be null");
        }
        this.assignedFlags.set(1);
        onMutation();
        this.content = content;
        return this;
    }

    /**
     * Wraps the model-aware listener as a View.OnClickListener the view can take directly; null
     * clears it. This listener is optional, so no flag bit is set.
     */
    public PostsDetailReplyModel setContentClick(OnModelClickListener<PostsDetailReplyModel, RvItemPostsDetailReply> listener) {
        onMutation();
        if (listener == null) {
            this.contentClick = null;
        } else {
            this.contentClick = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemPostsDetailReply object, int position) {
        OnModelBoundListener<PostsDetailReplyModel, RvItemPostsDetailReply> listener = boundListener;
        if (listener != null) {
            // The bound listener runs before the check below, so any change it makes to this model
            // is caught there.
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemPostsDetailReply object, int position) {
        // Catches edits made after addTo but before the view is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PostsDetailReplyModel id(long id) {
        // Overridden only to narrow the return type, so setter calls keep chaining on this model.
        super.id(id);
        return this;
    }

    /**
     * Sets the id from a CharSequence through the base id method; null is accepted here.
     */
    public PostsDetailReplyModel setIdentifier(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getViewType() {
        // A constant 0 is returned, since getDefaultLayout throws and cannot supply a layout to
        // use as the type.
        return 0;
    }

    public PostsDetailReplyModel setImageClick(OnModelClickListener<PostsDetailReplyModel, RvItemPostsDetailReply> listener) {
        onMutation();
        if (listener == null) {
            this.imageClick = null;
        } else {
            this.imageClick = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Required like setContent, but marks bit 0; a null value throws before anything changes.
     */
    public PostsDetailReplyModel setInfo(PostsReplyItem info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    /**
     * Returns null until setInfo has been called.
     */
    public PostsReplyItem getInfo() {
        return info;
    }

    public PostsDetailReplyModel setMoreClick(OnModelClickListener<PostsDetailReplyModel, RvItemPostsDetailReply> listener) {
        onMutation();
        if (listener == null) {
            this.moreClick = null;
        } else {
            this.moreClick = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemPostsDetailReply object) {
        // Only delegates; this model keeps no hook of its own for this event.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPostsDetailReply object) {
        OnModelVisibilityStateChangedListener<PostsDetailReplyModel, RvItemPostsDetailReply> listener = visibilityChangedListener;
        if (listener != null) {
            // The listener sees the new state before the base class handles it.
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public PostsDetailReplyModel setReplyMoreClick(OnModelClickListener<PostsDetailReplyModel, RvItemPostsDetailReply> listener) {
        onMutation();
        if (listener == null) {
            this.replyMoreClick = null;
        } else {
            this.replyMoreClick = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public void unbind(RvItemPostsDetailReply object) {
        super.unbind(object);
        OnModelUnboundListener<PostsDetailReplyModel, RvItemPostsDetailReply> listener = unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // The listeners are detached so a recycled view cannot fire them for this model. Content
        // and info stay on the view until the next full bind overwrites them.
        object.setUserClick(null);
        object.setContentClick(null);
        object.setImageClick(null);
        object.setApkClick(null);
        object.setReplyMoreClick(null);
        object.setMoreClick(null);
    }

    public PostsDetailReplyModel setUserClick(OnModelClickListener<PostsDetailReplyModel, RvItemPostsDetailReply> listener) {
        onMutation();
        if (listener == null) {
            this.userClick = null;
        } else {
            this.userClick = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // The checks run after the model is added. Content is checked before info, so with both
        // missing the content message is the one thrown.
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setContent");
        }
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Always takes every column of a grid, so the row spans the full width.
        return spanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PostsDetailReplyModel)) return false;
        // The base class's equality must hold before any field is compared.
        if (!super.equals(o)) return false;
        PostsDetailReplyModel that = (PostsDetailReplyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        // Info and content are compared by value, the same way the diffing bind compares them.
        if ((info != null ? !info.equals(that.info) : that.info != null)) {
            return false;
        }
        if ((content != null ? !content.equals(that.content) : that.content != null)) {
            return false;
        }
        if ((userClick == null) != (that.userClick == null)) {
            return false;
        }
        if ((contentClick == null) != (that.contentClick == null)) {
            return false;
        }
        if ((imageClick == null) != (that.imageClick == null)) {
            return false;
        }
        if ((apkClick == null) != (that.apkClick == null)) {
            return false;
        }
        if ((replyMoreClick == null) != (that.replyMoreClick == null)) {
            return false;
        }
        return (moreClick == null) == (that.moreClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 when set and 0 when not, so models that equals treats as equal
        // always hash alike. For example, two models that differ only in which non-null userClick
        // they hold get the same hash.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (userClick != null ? 1 : 0);
        result = 31 * result + (contentClick != null ? 1 : 0);
        result = 31 * result + (imageClick != null ? 1 : 0);
        result = 31 * result + (apkClick != null ? 1 : 0);
        result = 31 * result + (replyMoreClick != null ? 1 : 0);
        result = 31 * result + (moreClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each listener appears through its own toString, and the base class's text follows the
        // closing brace.
        return "RvItemPostsDetailReplyModel_{"
                + "info_PostsReplyTopItem=" + info
                + ", content_CharSequence=" + content
                + ", userClick_OnClickListener=" + userClick
                + ", contentClick_OnClickListener=" + contentClick
                + ", imageClick_OnClickListener=" + imageClick
                + ", apkClick_OnClickListener=" + apkClick
                + ", replyMoreClick_OnClickListener=" + replyMoreClick
                + ", moreClick_OnClickListener=" + moreClick
                + "}"
                + super.toString();
    }

    /**
     * Uses the same wrapping rule as the other click setters; unbind later clears it on the view.
     */
    public PostsDetailReplyModel setApkClick(OnModelClickListener<PostsDetailReplyModel, RvItemPostsDetailReply> listener) {
        onMutation();
        if (listener == null) {
            this.apkClick = null;
        } else {
            this.apkClick = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }
}
