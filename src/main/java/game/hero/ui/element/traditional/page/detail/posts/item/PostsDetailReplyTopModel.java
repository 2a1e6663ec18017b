/*
 * Keeps an avatar URL, a sort type and a button callback, and applies them to an
 * RvItemPostsDetailReplyTop created in code. The two required setters reject null and mark a bit,
 * and addTo throws if either bit is missing. onMutation and the pre- and post-bind checks reject
 * changes made after the model was added. The two-argument bind reapplies only changed values, and
 * unbind detaches the callback.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import game.hero.data.entity.posts.reply.PostsDetailReplyType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for one RvItemPostsDetailReplyTop view. It holds a required avatar URL and sort
 * type and an optional button callback.
 */
public class PostsDetailReplyTopModel extends com.airbnb.epoxy.EpoxyModel<RvItemPostsDetailReplyTop> implements GeneratedModel<RvItemPostsDetailReplyTop> {

    private OnModelBoundListener<PostsDetailReplyTopModel, RvItemPostsDetailReplyTop> boundListener;
    private OnModelUnboundListener<PostsDetailReplyTopModel, RvItemPostsDetailReplyTop> unbindListener;
    private OnModelVisibilityStateChangedListener<PostsDetailReplyTopModel, RvItemPostsDetailReplyTop> visibilityChangedListener;
    // Tracks which required attributes have been set: 0 = avatarUrl, 1 = sortType.
    private final BitSet assignedFlags = new BitSet(2);
    private String avatarUrl;
    private PostsDetailReplyType sortType;
    /**
     * This Kotlin callback is stored exactly as given, without wrapping; null means no callback.
     */
    private Function0<Unit> btnClick = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This view is created in buildView, so any request for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(RvItemPostsDetailReplyTop object) {
        super.bind(object);
        // A full bind pushes all three values, whatever the view held before.
        object.setAvatarUrl(avatarUrl);
        object.setSortType(sortType);
        object.setBtnClick(btnClick);
    }

    @Override
    public void bind(RvItemPostsDetailReplyTop object, com.airbnb.epoxy.EpoxyModel model) {
        // Without a same-type previous model there is nothing to diff, so every value is rebound.
        if (!(model instanceof PostsDetailReplyTopModel)) {
            bind(object);
            return;
        }
        PostsDetailReplyTopModel that = (PostsDetailReplyTopModel) model;
        super.bind(object);
        if ((avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null)) {
            object.setAvatarUrl(avatarUrl);
        }
        // Sort types are compared by reference, not equals, both here and in equals.
        if (sortType != that.sortType) {
            object.setSortType(sortType);
        }
        // The callback is compared by presence only, so replacing one non-null callback with
        // another does not call setBtnClick again.
        if ((btnClick == null) != (that.btnClick == null)) {
            object.setBtnClick(btnClick);
        }
    }

    @Override
    public RvItemPostsDetailReplyTop buildView(ViewGroup parent) {
        // Built in code from the parent's context, full width and wrapping its height.
        RvItemPostsDetailReplyTop view = new RvItemPostsDetailReplyTop(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemPostsDetailReplyTop object, int position) {
        OnModelBoundListener<PostsDetailReplyTopModel, RvItemPostsDetailReplyTop> listener = boundListener;
        if (listener != null) {
            // The listener runs before the check below, so a model change it makes is caught
            // there.
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemPostsDetailReplyTop object, int position) {
        // Catches edits made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PostsDetailReplyTopModel id(long id) {
        // Narrows the return type so chained setter calls keep this model's type.
        super.id(id);
        return this;
    }

    public PostsDetailReplyTopModel setIdentifier(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getViewType() {
        // A fixed 0 is returned, since getDefaultLayout throws and offers no layout to use as the
        // type.
        return 0;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemPostsDetailReplyTop object) {
        // Only delegates to the base class.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPostsDetailReplyTop object) {
        OnModelVisibilityStateChangedListener<PostsDetailReplyTopModel, RvItemPostsDetailReplyTop> listener = visibilityChangedListener;
        if (listener != null) {
            // The listener is notified before the base class handles the new state.
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(RvItemPostsDetailReplyTop object) {
        super.unbind(object);
        OnModelUnboundListener<PostsDetailReplyTopModel, RvItemPostsDetailReplyTop> listener = unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Only the callback is cleared, so a recycled view cannot invoke it; the avatar and sort
        // type stay until the next bind.
        object.setBtnClick(null);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // The avatar URL is checked first, so with both values unset the avatar message is thrown.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setAvatarUrl");
        }
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setSortType");
        }
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Spans every column of a grid.
        return spanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PostsDetailReplyTopModel)) return false;
        if (!super.equals(o)) return false;
        PostsDetailReplyTopModel that = (PostsDetailReplyTopModel) o;
        // Listeners count only by presence, matching the 1 or 0 terms in hashCode.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null)) {
            return false;
        }
        if (sortType != that.sortType) {
            return false;
        }
        return (btnClick == null) == (that.btnClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence flags contribute 1 or 0 and sortType contributes its own hash, so models equal
        // under equals always hash alike.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (sortType != null ? sortType.hashCode() : 0);
        result = 31 * result + (btnClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // btnClick is left out of this text.
        return "RvItemPostsDetailReplyTopModel_{"
                + "avatarUrl_String=" + avatarUrl
                + ", sortType_PostsDetailReplyType=" + sortType
                + "}"
                + super.toString();
    }

    /**
     * Required. A null value throws before any state changes, and bit 0 lets addTo accept the
     * model.
     */
    public PostsDetailReplyTopModel setAvatarUrl(String avatarUrl) {
        if (avatarUrl == null) {
            throw new IllegalArgumentException("avatarUrl cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.avatarUrl = avatarUrl;
        return this;
    }

    /**
     * Required like the avatar URL, but marks bit 1.
     */
    public PostsDetailReplyTopModel setSortType(PostsDetailReplyType sortType) {
        if (sortType == null) {
            throw new IllegalArgumentException("sortType cannot be null");
        }
        this.assignedFlags.set(1);
        onMutation();
        this.sortType = sortType;
        return this;
    }

    /**
     * Optional, so no flag bit is set and null simply clears the callback.
     */
    public PostsDetailReplyTopModel setBtnClick(Function0<Unit> btnClick) {
        onMutation();
        this.btnClick = btnClick;
        return this;
    }
}
