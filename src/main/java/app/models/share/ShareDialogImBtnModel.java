/*
 * Holds a ConversationItem and a click listener for one RvItemShareDialogImBtn row in an Epoxy
 * list and applies them to a view it builds in code. setClick wraps an OnModelClickListener in
 * Epoxy's WrappedEpoxyModelClickListener, so the plain View listener handed to the view reports
 * this model, its view and its position. Rebinding against the model that last filled the same
 * view pushes the conversation when it differs by equals and the click only when its presence
 * changes; other model classes get a full bind. Nothing is required before addTo, and unbind
 * clears the view's click.
 */
package app.models.share;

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

import app.chat.conversation.ConversationItem;

import game.hero.ui.element.traditional.page.dialog.share.RvItemShareDialogImBtn;

public class ShareDialogImBtnModel extends EpoxyModel<RvItemShareDialogImBtn>
        implements GeneratedModel<RvItemShareDialogImBtn> {
    /**
     * Null until setConversation gives a value; getConversation returns it as stored.
     */
    @Nullable
    private ConversationItem conversation = null;
    /**
     * Holds the wrapped form of the listener passed to setClick, or null.
     */
    @Nullable
    private View.OnClickListener click = null;
    private OnModelBoundListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> bindCallback;
    private OnModelUnboundListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> detachCallback;
    private OnModelVisibilityStateChangedListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> visibilityChangedCallback;

    @Override
    public void bind(RvItemShareDialogImBtn object, EpoxyModel previousModel) {
        // A view last filled by another model class gets every field.
        if (!(previousModel instanceof ShareDialogImBtnModel)) {
            bind(object);
            return;
        }
        ShareDialogImBtnModel that = (ShareDialogImBtnModel) previousModel;
        super.bind(object);
        // Only a switch between null and non-null re-sets the click; two non-null listeners count
        // as the same.
        if ((click == null) != (that.click == null)) {
            object.setClick(click);
        }
        // Conversation equality decides; e.g. an equal ConversationItem built from fresh data
        // skips setConversation.
        if ((conversation != null) ? !conversation.equals(that.conversation) : (that.conversation != null)) {
            object.setConversation(conversation);
        }
    }

    @Override
    public RvItemShareDialogImBtn buildView(ViewGroup parent) {
        RvItemShareDialogImBtn v = new RvItemShareDialogImBtn(parent.getContext());
        // Fills the parent's width and wraps its content height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return v;
    }

    @Override
    public void handlePostBind(RvItemShareDialogImBtn object, int position) {
        // The listener runs before validation, so a change it makes to the model is reported.
        if (bindCallback != null) {
            bindCallback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemShareDialogImBtn object, int position) {
        // Fails if a setter changed the model between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ShareDialogImBtnModel id(long id) {
        super.id(id);
        return this;
    }

    public ShareDialogImBtnModel setId(@Nullable CharSequence key) {
        // The superclass turns the key into the numeric model id, so equal keys give equal ids.
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float offsetX, float offsetY, int extraWidth, int extraHeight,
            RvItemShareDialogImBtn object) {
        super.onVisibilityChanged(offsetX, offsetY, extraWidth, extraHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemShareDialogImBtn object) {
        // The listener hears the new state before the superclass.
        if (visibilityChangedCallback != null) {
            visibilityChangedCallback.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(RvItemShareDialogImBtn object) {
        super.unbind(object);
        if (detachCallback != null) {
            detachCallback.onModelUnbound(this, object);
        }
        // Clearing the click after unbinding stops a recycled view from calling this model's
        // listener.
        object.setClick(null);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void addTo(EpoxyController modelCache) {
        super.addTo(modelCache);
        // No field is required, so adding only records the state for the later bind checks.
        addWithDebugValidation(modelCache);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShareDialogImBtnModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShareDialogImBtnModel that = (ShareDialogImBtnModel) o;
        if ((bindCallback == null) != (that.bindCallback == null)) {
            return false;
        }
        if ((detachCallback == null) != (that.detachCallback == null)) {
            return false;
        }
        if ((visibilityChangedCallback == null) != (that.visibilityChangedCallback == null)) {
            return false;
        }
        // Conversation compares by equals, while the click below compares by presence only.
        if ((conversation != null) ? !conversation.equals(that.conversation) : (that.conversation != null)) {
            return false;
        }
        if ((click == null) != (that.click == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same order as equals, 31 times the running value plus each field; a set click adds 1
        // whatever listener it wraps.
        int _result = super.hashCode();
        _result = 31 * _result + (bindCallback != null ? 1 : 0);
        _result = 31 * _result + (detachCallback != null ? 1 : 0);
        _result = 31 * _result + (visibilityChangedCallback != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + (conversation != null ? conversation.hashCode() : 0);
        _result = 31 * _result + (click != null ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "RvItemShareDialogImBtnModel_{" +
                "conversation_ConversationItem=" + conversation +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemShareDialogImBtn object) {
        super.bind(object);
        // Sets both fields, passing null straight to the view when none was set.
        object.setClick(click);
        object.setConversation(conversation);
    }

    /**
     * 点击事件
     */
    public ShareDialogImBtnModel setClick(
            OnModelClickListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> click) {
        // Called before any assignment so a model already added to a controller fails before it
        // changes.
        onMutation();
        // A null listener clears the click; any other is wrapped so the view receives a
        // View.OnClickListener.
        if (click == null) {
            this.click = null;
        } else {
            // The wrapper looks up the bound model and its position when clicked, and hands them
            // to the listener.
            this.click = new WrappedEpoxyModelClickListener<>(click);
        }
        return this;
    }

    public ShareDialogImBtnModel setConversation(@Nullable ConversationItem conversation) {
        // Null is allowed and reaches the view on the next bind.
        onMutation();
        this.conversation = conversation;
        return this;
    }

    @Nullable
    public ConversationItem getConversation() {
        return conversation;
    }
}
