/*
 * Describes one row of a share-to-chat list for the Epoxy RecyclerView library: a
 * ConversationItem, a canShare flag and two click listeners, shown on an RvItemShareToIm view
 * built in code. Callers fill it through chainable setters, each of which calls onMutation before
 * changing state, and must set a conversation before addTo, which otherwise throws. bind pushes
 * every value, the two-argument bind pushes only values that differ from the previous model, and
 * unbind takes both click listeners off the view. equals and hashCode cover the same fields, so
 * the library can tell when a row's content changed.
 */
package share.model;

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

import game.hero.ui.element.traditional.page.share.im.RvItemShareToIm;

import java.util.BitSet;

public class RvItemShareToImModel extends EpoxyModel<RvItemShareToIm>
    implements GeneratedModel<RvItemShareToIm>, RvItemShareToImModelBuilder {
  private ConversationItem conversation;
  private boolean canShare = false;
  private View.OnClickListener clickListener = null;
  private View.OnClickListener shareClickListener = null;
  /**
   * Bit 0 records that setConversation has been called; addTo reads it to reject a model with no
   * conversation.
   */
  private final BitSet assignedFlags = new BitSet(4);
  /**
   * The bound, unbound and visibility listeners are only tested for null here; when set, they
   * receive this model and the view on the matching event.
   */
  private OnModelBoundListener<RvItemShareToImModel, RvItemShareToIm> boundListener;
  private OnModelUnboundListener<RvItemShareToImModel, RvItemShareToIm> unboundListener;
  private OnModelVisibilityStateChangedListener<RvItemShareToImModel, RvItemShareToIm> visibilityListener;

  @Override
  public void bind(RvItemShareToIm object) {
    super.bind(object);
    object.setClick(clickListener);
    object.setCanShare(canShare);
    object.setConversation(conversation);
    object.setShareClick(shareClickListener);
  }

  @Override
  public void bind(RvItemShareToIm object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so every value goes
    // through the full bind.
    if (!(previousModel instanceof RvItemShareToImModel)) {
      bind(object);
      return;
    }
    RvItemShareToImModel that = (RvItemShareToImModel) previousModel;
    super.bind(object);
    // Listeners are compared only by whether they are set, so the view's handler is replaced when
    // it goes from unset to set or back.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (canShare != that.canShare) {
      object.setCanShare(canShare);
    }
    // Conversation uses equals: two equal ConversationItem values leave the view untouched, while
    // an unequal one is pushed.
    if (conversation != null ? !conversation.equals(that.conversation) : that.conversation != null) {
      object.setConversation(conversation);
    }
    if ((shareClickListener == null) != (that.shareClickListener == null)) {
      object.setShareClick(shareClickListener);
    }
  }

  @Override
  public RvItemShareToIm buildView(ViewGroup parent) {
    // The view is created in code rather than inflated, with full width and a height that wraps
    // its content.
    RvItemShareToIm view = new RvItemShareToIm(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public RvItemShareToImModel setCanShare(boolean canShare) {
    onMutation();
    this.canShare = canShare;
    return this;
  }

  @Override
  public RvItemShareToImModel setClick(OnModelClickListener<RvItemShareToImModel, RvItemShareToIm> listener
      ) {
    // onMutation runs before the field changes, so the library can notice edits to a model that
    // was already added.
    onMutation();
    if (listener == null) {
      this.clickListener = null;
    } else {
      // Wraps the model-aware listener in a View.OnClickListener that the view can hold directly;
      // null removes it.
      this.clickListener = new WrappedEpoxyModelClickListener<RvItemShareToImModel, RvItemShareToIm>(listener);
    }
    return this;
  }

  @Override
  public RvItemShareToImModel setConversation(ConversationItem conversation) {
    // Null is rejected before the flag is set, so a failed call leaves the model still counted as
    // missing its conversation.
    if (conversation == null) {
      throw new IllegalArgumentException("conversation cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();
    this.conversation = conversation;
    return this;
  }

  public ConversationItem getConversation() {
    return conversation;
  }

  @Override
  public void handlePostBind(RvItemShareToIm object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // This check runs after the bound callback, so a change made inside that callback is reported
    // with this message.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemShareToIm object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemShareToImModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemShareToImModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float previouslyVisibleDx, float previouslyVisibleDy, int totalDx,
      int totalDy, RvItemShareToIm object) {
    super.onVisibilityChanged(previouslyVisibleDx, previouslyVisibleDy, totalDx, totalDy, object);
  }

  @Override
  public void onVisibilityStateChanged(int currentVisibilityState, RvItemShareToIm object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, currentVisibilityState);
    }
    super.onVisibilityStateChanged(currentVisibilityState, object);
  }

  @Override
  public RvItemShareToImModel setShareClick(
      OnModelClickListener<RvItemShareToImModel, RvItemShareToIm> listener) {
    onMutation();
    if (listener == null) {
      this.shareClickListener = null;
    } else {
      this.shareClickListener = new WrappedEpoxyModelClickListener<RvItemShareToImModel, RvItemShareToIm>(listener);
    }
    return this;
  }

  @Override
  public void unbind(RvItemShareToIm object) {
    // Both click listeners are removed so a recycled view does not call into this model;
    // conversation and canShare are not cleared here.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.setClick(null);
    object.setShareClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // The check runs after super.addTo and debug validation, so the model has already been added
    // when the exception is thrown.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setConversation");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource exists because buildView creates the view; getViewType returns 0 to
    // match.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Taking the full span count makes each row fill one grid row, for example 3 of 3 spans.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RvItemShareToImModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    RvItemShareToImModel that = (RvItemShareToImModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (conversation != null ? !conversation.equals(that.conversation) : that.conversation != null) {
      return false;
    }
    if (canShare != that.canShare) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((shareClickListener == null) != (that.shareClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener presence adds 1 or 0; a difference in canShare alone shifts the result by 31 × 31 =
    // 961, since two more multiplications by 31 follow it.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot, always 0
    result = 31 * result + 0;
    result = 31 * result + (conversation != null ? conversation.hashCode() : 0);
    result = 31 * result + (canShare ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (shareClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemShareToImModel_{"
        + "conversation_ConversationItem=" + conversation
        + ", canShare_Boolean=" + canShare
        + ", click_OnClickListener=" + clickListener
        + ", shareClick_OnClickListener=" + shareClickListener
        + "}"
        + super.toString();
  }
}
