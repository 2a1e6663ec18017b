/*
 * Epoxy model for a RecyclerView row built in code as RvItemHomeConversationGroup, carrying one
 * ConversationItem.Group plus optional click and long-click handlers. Setters store values on the
 * model and return it for chaining. W0 copies every attribute onto the view, while X0 diffs
 * against the previously bound model and pushes only what changed. U0 fails unless setInfo ran
 * first. equals and hashCode compare info by value and each listener only by whether it is set,
 * and the pre- and post-bind checks rely on that state.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.chat.conversation.ConversationItem;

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

public class HomeConversationGroupModel
    extends EpoxyModel<RvItemHomeConversationGroup>
    implements GeneratedModel<RvItemHomeConversationGroup> {
  // Bit 0 marks that the required info attribute has been set.
  private final BitSet assignedAttributes = new BitSet(3);

  /**
   * Called from handlePostBind when set; equals and hashCode look only at whether it is present,
   * not at which listener it is.
   */
  private OnModelBoundListener<HomeConversationGroupModel, RvItemHomeConversationGroup> boundListener;

  private OnModelUnboundListener<HomeConversationGroupModel, RvItemHomeConversationGroup> unboundListener;

  private OnModelVisibilityStateChangedListener<HomeConversationGroupModel, RvItemHomeConversationGroup> visibilityStateListener;

  /**
   * Required: setInfo rejects null, so once U0 has passed this holds a non-null Group.
   */
  private ConversationItem.Group info;

  /**
   * Holds the wrapped handler or null; whatever is here goes straight to the view's setClick.
   */
  private View.OnClickListener clickListener = null;

  private View.OnLongClickListener longClickListener = null;

  @Override
  public void U0(EpoxyController controller) {
    super.U0(controller);
    V0(controller);
    // Bit 0 is set only inside setInfo after its null check, so a model that never received info
    // fails here.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }


  @Override
  public void X0(RvItemHomeConversationGroup object, EpoxyModel previousModel) {
    // A missing or differently typed previous model gives nothing to diff against, so all
    // attributes are bound through W0.
    if (!(previousModel instanceof HomeConversationGroupModel)) {
      W0(object);
      return;
    }
    HomeConversationGroupModel that = (HomeConversationGroupModel) previousModel;
    // Calls the base W0 rather than this class's override, so base binding runs without
    // re-applying all three attributes.
    super.W0(object);
    // Only rebind the attributes that differ from the previously bound model.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    // Null-safe check: null against null skips, null against non-null rebinds, and two non-null
    // values rebind only when equals returns false.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      object.setLongClick(longClickListener);
    }
  }

  @Override
  public RvItemHomeConversationGroup buildView(ViewGroup parent) {
    RvItemHomeConversationGroup v = new RvItemHomeConversationGroup(parent.getContext());
    // Width fills the parent and height wraps the content; MarginLayoutParams lets the parent
    // apply margins to the row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public HomeConversationGroupModel setClickListener(
      OnModelClickListener<HomeConversationGroupModel, RvItemHomeConversationGroup> clickListener) {
    p1();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // WrappedEpoxyModelClickListener adapts the model-level callback into a View.OnClickListener
      // the view can hold; a null argument clears the handler instead.
      this.clickListener = new WrappedEpoxyModelClickListener<HomeConversationGroupModel, RvItemHomeConversationGroup>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(final RvItemHomeConversationGroup object, int position) {
    {
      OnModelBoundListener<HomeConversationGroupModel, RvItemHomeConversationGroup> listener = boundListener;
      if (listener != null) {
        // Runs before the state check below, so that check also sees any model change made inside
        // this callback.
        listener.onModelBound(this, object, position);
      }
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemHomeConversationGroup object,
      int position) {
    // Epoxy compares the current hashCode with the one recorded when the model was added and
    // throws with this message on a mismatch.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeConversationGroupModel id(long id) {
    super.id(id);
    return this;
  }

  public HomeConversationGroupModel setKey(@Nullable CharSequence key) {
    // Uses the CharSequence overload of id, so a string key becomes the model id.
    super.id(key);
    return this;
  }

  public ConversationItem.Group getInfo() {
    return info;
  }

  public HomeConversationGroupModel setInfo(ConversationItem.Group info) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model still lacking its
    // required info.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedAttributes.set(0);
    p1();
    this.info = info;
    return this;
  }

  public HomeConversationGroupModel setLongClickListener(
      OnModelLongClickListener<HomeConversationGroupModel, RvItemHomeConversationGroup> longClickListener) {
    p1();
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new WrappedEpoxyModelClickListener<HomeConversationGroupModel, RvItemHomeConversationGroup>(longClickListener);
    }
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, RvItemHomeConversationGroup object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, RvItemHomeConversationGroup object) {
    {
      OnModelVisibilityStateChangedListener<HomeConversationGroupModel, RvItemHomeConversationGroup> listener = visibilityStateListener;
      if (listener != null) {
        listener.onVisibilityStateChanged(this, object, visibilityState);
      }
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void x1(RvItemHomeConversationGroup object) {
    super.x1(object);
    {
      OnModelUnboundListener<HomeConversationGroupModel, RvItemHomeConversationGroup> listener = unboundListener;
      if (listener != null) {
        listener.onModelUnbound(this, object);
      }
    }
    // Clears both handlers after the unbound callback so the view no longer holds this model's
    // click handlers once unbound.
    object.setClick(null);
    object.setLongClick(null);
  }

  @Override
  public String toString() {
    return "RvItemHomeConversationGroupModel_{info_Group=" + info + ", click_OnClickListener=" + clickListener + ", longClick_OnLongClickListener=" + longClickListener + "}" + super.toString();
  }

  @Override
  public void W0(RvItemHomeConversationGroup object) {
    // Binds all three attributes unconditionally; X0 falls back here when it has no comparable
    // previous model.
    super.W0(object);
    object.setClick(clickListener);
    object.setInfo(info);
    object.setLongClick(longClickListener);
  }

  @Override
  @LayoutRes
  protected int a1() {
    // The view comes from buildView, so there is no layout resource to return and this always
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int d1(int totalSpanCount, int position, int itemCount) {
    // Returns the full count, so the row takes every span: with totalSpanCount 4 it reports 4 for
    // any position.
    return totalSpanCount;
  }

  @Override
  protected int e1() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeConversationGroupModel)) return false;
    if (!super.equals(o)) return false;
    HomeConversationGroupModel that = (HomeConversationGroupModel) o;
    // Listener checks use nullness only, matching the 1/0 terms in hashCode so equal models hash
    // equally.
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
    // Example: base hash 0, only a click listener set, info hash 7: three listener terms and the
    // constant give 0, info gives 7, click gives 31*7+1=218, long-click gives 31*218=6758.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }
}
