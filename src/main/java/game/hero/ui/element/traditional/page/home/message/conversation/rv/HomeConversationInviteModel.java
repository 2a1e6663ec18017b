/*
 * Epoxy model for a RecyclerView row built in code as RvItemHomeConversationInvite, holding one
 * GroupInviteRecord and optional click and long-click handlers. Values are stored by chainable
 * setters, written to the view in full by W0 or selectively by X0 when a previous model of the
 * same class was bound. U0 insists that setInfo has been called. Equality and hashing use the
 * record by value and listeners by presence, which is the state the bind-time checks guard.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import invite.GroupInviteRecord;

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

import java.util.BitSet;

public class HomeConversationInviteModel
    extends EpoxyModel<RvItemHomeConversationInvite>
    implements GeneratedModel<RvItemHomeConversationInvite> {
  // Bit 0 marks that the required info attribute has been set.
  private final BitSet assignedAttributes = new BitSet(3);

  /**
   * Invoked after binding when non-null; only its presence affects equals and hashCode.
   */
  private OnModelBoundListener<HomeConversationInviteModel, RvItemHomeConversationInvite> boundListener;

  private OnModelUnboundListener<HomeConversationInviteModel, RvItemHomeConversationInvite> unboundListener;

  private OnModelVisibilityStateChangedListener<HomeConversationInviteModel, RvItemHomeConversationInvite> visibilityStateListener;

  /**
   * The record shown by the row; setInfo never stores null here.
   */
  private GroupInviteRecord info;

  private View.OnClickListener clickListener = null;

  /**
   * Stored wrapped, or null; unbinding passes null to the view's setLongClick.
   */
  private View.OnLongClickListener longClickListener = null;

  @Override
  public void U0(EpoxyController controller) {
    super.U0(controller);
    V0(controller);
    // Without bit 0, which only a successful setInfo sets, the model cannot pass this step.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }


  @Override
  public void X0(RvItemHomeConversationInvite object, EpoxyModel previousModel) {
    // Any other kind of previous model means no field-by-field comparison is possible, so W0
    // rebinds everything.
    if (!(previousModel instanceof HomeConversationInviteModel)) {
      W0(object);
      return;
    }
    HomeConversationInviteModel that = (HomeConversationInviteModel) previousModel;
    // Runs the base binding only, leaving the three attributes to the diff below.
    super.W0(object);
    // Only rebind the attributes that differ from the previously bound model.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    // Rebinds the record when exactly one side is null, or when both are non-null and equals
    // reports a difference.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      object.setLongClick(longClickListener);
    }
  }

  @Override
  public RvItemHomeConversationInvite buildView(ViewGroup parent) {
    RvItemHomeConversationInvite v = new RvItemHomeConversationInvite(parent.getContext());
    // The row spans the parent's width and sizes its height to its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public HomeConversationInviteModel setClickListener(
      OnModelClickListener<HomeConversationInviteModel, RvItemHomeConversationInvite> clickListener) {
    p1();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // Wraps the model callback so it can be stored as a View.OnClickListener; passing null
      // removes the handler.
      this.clickListener = new WrappedEpoxyModelClickListener<HomeConversationInviteModel, RvItemHomeConversationInvite>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(final RvItemHomeConversationInvite object, int position) {
    {
      OnModelBoundListener<HomeConversationInviteModel, RvItemHomeConversationInvite> listener = boundListener;
      if (listener != null) {
        listener.onModelBound(this, object, position);
      }
    }
    // Placed after the bound callback so changes that callback makes to the model are checked too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemHomeConversationInvite object,
      int position) {
    // Epoxy throws with this message if the model's hashCode differs from the one recorded when it
    // was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeConversationInviteModel id(long id) {
    super.id(id);
    return this;
  }

  public HomeConversationInviteModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public GroupInviteRecord getInfo() {
    return info;
  }

  public HomeConversationInviteModel setInfo(GroupInviteRecord info) {
    // The null check precedes setting bit 0, so rejected input does not mark info as assigned.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedAttributes.set(0);
    p1();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, RvItemHomeConversationInvite object) {
    // Delegates straight to the base class without notifying any listener.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, RvItemHomeConversationInvite object) {
    {
      OnModelVisibilityStateChangedListener<HomeConversationInviteModel, RvItemHomeConversationInvite> listener = visibilityStateListener;
      if (listener != null) {
        // The model's own listener is told before the base handler runs.
        listener.onVisibilityStateChanged(this, object, visibilityState);
      }
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void x1(RvItemHomeConversationInvite object) {
    super.x1(object);
    {
      OnModelUnboundListener<HomeConversationInviteModel, RvItemHomeConversationInvite> listener = unboundListener;
      if (listener != null) {
        listener.onModelUnbound(this, object);
      }
    }
    // Drops both handlers after the unbound callback so the view is left without this model's
    // handlers.
    object.setClick(null);
    object.setLongClick(null);
  }

  @Override
  public String toString() {
    return "RvItemHomeConversationInviteModel_{info_GroupInviteRecord=" + info + ", click_OnClickListener=" + clickListener + ", longClick_OnLongClickListener=" + longClickListener + "}" + super.toString();
  }

  @Override
  public void W0(RvItemHomeConversationInvite object) {
    // Full bind with no comparison; used directly and as X0's fallback.
    super.W0(object);
    object.setClick(clickListener);
    object.setInfo(info);
    object.setLongClick(longClickListener);
  }

  @Override
  @LayoutRes
  protected int a1() {
    // Always throws because buildView constructs the view in code instead of from a layout
    // resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int d1(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount gives the row the whole width of a grid; for 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int e1() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeConversationInviteModel)) return false;
    if (!super.equals(o)) return false;
    HomeConversationInviteModel that = (HomeConversationInviteModel) o;
    // Listeners compare as set or unset only, in step with the 1-or-0 terms in hashCode.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // A fixed 0 term still shifts the later terms by one factor of 31.
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }
}
