/*
 * Epoxy model for one RvItemPostsSecondaryReply row. It holds a required PostsReplyInfo and
 * content text, optional parent content text, and optional click and long-click handlers. setInfo
 * and setContent reject null and mark bits 0 and 1 of assignedFlags, and addTo throws if either
 * bit is unset. Binding pushes the five values onto the view, or only those that differ when the
 * previous model is the same type; texts and info are compared with equals, and handlers by
 * presence. Unbind clears both handlers, and equals and hashCode follow the same comparison rules.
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
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import gc.PostsReplyInfo;

import java.util.BitSet;

public class SecondaryReplyModel
        extends EpoxyModel<RvItemPostsSecondaryReply>
        implements GeneratedModel<RvItemPostsSecondaryReply> {
    private OnModelBoundListener<SecondaryReplyModel, RvItemPostsSecondaryReply> boundListener;
    private OnModelUnboundListener<SecondaryReplyModel, RvItemPostsSecondaryReply> unbindListener;
    private OnModelVisibilityStateChangedListener<SecondaryReplyModel, RvItemPostsSecondaryReply> visibilityListener;
    private PostsReplyInfo info;
    private CharSequence content;
    // Tracks which required attributes have been set.
    private final BitSet assignedFlags = new BitSet(5);
    /**
     * Optional parent text. It has no flag and may stay null, and null is bound as is.
     */
    private CharSequence parentContent = null;
    private View.OnClickListener contentClick = null;
    private View.OnLongClickListener longClick = null;

    @Override
    public void bind(RvItemPostsSecondaryReply rvItemPostsSecondaryReply, EpoxyModel previousModel) {
        // A null or foreign previous model cannot be diffed, so all five values are pushed.
        if (!(previousModel instanceof SecondaryReplyModel)) {
            bind(rvItemPostsSecondaryReply);
            return;
        }
        SecondaryReplyModel secondaryReplyModel = (SecondaryReplyModel) previousModel;
        super.bind(rvItemPostsSecondaryReply);
        // Uses the content's own equals. Whether two texts with the same characters count as
        // unchanged therefore depends on their CharSequence type.
        if (content != null ? !content.equals(secondaryReplyModel.content) : secondaryReplyModel.content != null) {
            rvItemPostsSecondaryReply.setContent(content);
        }
        // Handlers are compared only by presence. Swapping one non-null handler for another does
        // not re-push it here.
        if ((contentClick == null) != (secondaryReplyModel.contentClick == null)) {
            rvItemPostsSecondaryReply.setContentClick(contentClick);
        }
        // Null-safe: both null means unchanged, and one null means the new value is pushed.
        if (parentContent != null ? !parentContent.equals(secondaryReplyModel.parentContent) : secondaryReplyModel.parentContent != null) {
            rvItemPostsSecondaryReply.setParentContent(parentContent);
        }
        if (info != null ? !info.equals(secondaryReplyModel.info) : secondaryReplyModel.info != null) {
            rvItemPostsSecondaryReply.setInfo(info);
        }
        if ((longClick == null) != (secondaryReplyModel.longClick == null)) {
            rvItemPostsSecondaryReply.setLongClick(longClick);
        }
    }

    @Override
    public RvItemPostsSecondaryReply buildView(ViewGroup viewGroup) {
        RvItemPostsSecondaryReply rvItemPostsSecondaryReply = new RvItemPostsSecondaryReply(viewGroup.getContext());
        rvItemPostsSecondaryReply.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return rvItemPostsSecondaryReply;
    }

    public SecondaryReplyModel setContent(CharSequence charSequence) {
        if (charSequence == null) {
            // Null is rejected before bit 1 is set, so the required check in addTo still fails
            // after a bad call.
            throw new IllegalArgumentException("content cannot be null");
        }
        this.assignedFlags.set(1);
        this.onMutation();
        this.content = charSequence;
        return this;
    }

    public SecondaryReplyModel setContentClick(OnModelClickListener<SecondaryReplyModel, RvItemPostsSecondaryReply> listener) {
        // A null listener clears the handler. Otherwise the wrapper adapts the model-aware
        // listener to View.OnClickListener.
        onMutation();
        if (listener == null) {
            this.contentClick = null;
        } else {
            this.contentClick = new WrappedEpoxyModelClickListener<SecondaryReplyModel, RvItemPostsSecondaryReply>(listener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemPostsSecondaryReply rvItemPostsSecondaryReply, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, rvItemPostsSecondaryReply, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemPostsSecondaryReply rvItemPostsSecondaryReply, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SecondaryReplyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id from text through Epoxy's CharSequence id overload.
     */
    public SecondaryReplyModel setKey(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public SecondaryReplyModel setInfo(PostsReplyInfo postsReplyInfo) {
        if (postsReplyInfo == null) {
            // Null is rejected before bit 0 is set, so the model stays unchanged on a bad call.
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(0);
        this.onMutation();
        this.info = postsReplyInfo;
        return this;
    }

    public PostsReplyInfo getInfo() {
        return this.info;
    }

    public SecondaryReplyModel setLongClick(OnModelLongClickListener<SecondaryReplyModel, RvItemPostsSecondaryReply> listener) {
        // The same wrapper type serves here as a View.OnLongClickListener. A null listener clears
        // the field.
        onMutation();
        if (listener == null) {
            this.longClick = null;
        } else {
            this.longClick = new WrappedEpoxyModelClickListener<SecondaryReplyModel, RvItemPostsSecondaryReply>(listener);
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemPostsSecondaryReply rvItemPostsSecondaryReply) {
        // Delegates unchanged to the base class.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemPostsSecondaryReply);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPostsSecondaryReply rvItemPostsSecondaryReply) {
        // The optional listener is told before the base class handles the state change.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, rvItemPostsSecondaryReply, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, rvItemPostsSecondaryReply);
    }

    public SecondaryReplyModel setParentContent(CharSequence charSequence) {
        // Unlike the required setters, this accepts null and sets no flag, so parent text can be
        // cleared.
        onMutation();
        this.parentContent = charSequence;
        return this;
    }

    @Override
    public void unbind(RvItemPostsSecondaryReply rvItemPostsSecondaryReply) {
        super.unbind(rvItemPostsSecondaryReply);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, rvItemPostsSecondaryReply);
        }
        // Both handlers are cleared so a recycled view cannot call back into this model. The texts
        // and info stay until the next bind.
        rvItemPostsSecondaryReply.setContentClick(null);
        rvItemPostsSecondaryReply.setLongClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hashCode used by the pre-bind and post-bind change checks.
        addWithDebugValidation(controller);
        // Content is checked before info, so a model missing both fails with the setContent
        // message.
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setContent");
        }
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is created in buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full row in a grid; with 3 spans it returns 3.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SecondaryReplyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SecondaryReplyModel secondaryReplyModel = (SecondaryReplyModel) object;
        if ((this.boundListener == null) != (secondaryReplyModel.boundListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (secondaryReplyModel.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (secondaryReplyModel.visibilityListener == null)) {
            return false;
        }
        // Info, content and parent content are compared by value, while handlers and listeners
        // count only by presence.
        if (this.info != null ? !this.info.equals(secondaryReplyModel.info) : secondaryReplyModel.info != null) {
            return false;
        }
        if (this.content != null ? !this.content.equals(secondaryReplyModel.content) : secondaryReplyModel.content != null) {
            return false;
        }
        if (this.parentContent != null ? !this.parentContent.equals(secondaryReplyModel.parentContent) : secondaryReplyModel.parentContent != null) {
            return false;
        }
        if ((this.contentClick == null) != (secondaryReplyModel.contentClick == null)) {
            return false;
        }
        return (this.longClick == null) == (secondaryReplyModel.longClick == null);
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        int boundHash = this.boundListener != null ? 1 : 0;
        int unbindHash = this.unbindListener != null ? 1 : 0;
        int visibilityHash = this.visibilityListener != null ? 1 : 0;
        int infoHash = this.info != null ? this.info.hashCode() : 0;
        int contentHash = this.content != null ? this.content.hashCode() : 0;
        int parentContentHash = this.parentContent != null ? this.parentContent.hashCode() : 0;
        int contentClickHash = this.contentClick != null ? 1 : 0;
        int longClickHash = this.longClick != null ? 1 : 0;
        // Folds each part with 31, using 1 or 0 for presence and each value's own hash otherwise.
        // For example, with every part 0 except a content hash of 2, three later folds give
        // 2*29791 = 59582.
        return ((((((((superHash * 31 + boundHash) * 31 + unbindHash) * 31 + visibilityHash) * 31 + 0) * 31 + infoHash) * 31 + contentHash) * 31 + parentContentHash) * 31 + contentClickHash) * 31 + longClickHash;
    }

    @Override
    public String toString() {
        // Lists all five bound values, including the wrapped handlers' own string forms.
        return "RvItemPostsSecondaryReplyModel_{info_PostsReplySecondaryItem=" + this.info + ", content_CharSequence=" + this.content + ", parentContent_CharSequence=" + this.parentContent + ", contentClick_OnClickListener=" + this.contentClick + ", longClick_OnLongClickListener=" + this.longClick + "}" + super.toString();
    }

    @Override
    public void bind(RvItemPostsSecondaryReply rvItemPostsSecondaryReply) {
        super.bind(rvItemPostsSecondaryReply);
        // Pushes all five values unconditionally, in the same order as the diffing bind checks
        // them.
        rvItemPostsSecondaryReply.setContent(content);
        rvItemPostsSecondaryReply.setContentClick(contentClick);
        rvItemPostsSecondaryReply.setParentContent(parentContent);
        rvItemPostsSecondaryReply.setInfo(info);
        rvItemPostsSecondaryReply.setLongClick(longClick);
    }
}
