/*
 * Describes one reply row for an Epoxy RecyclerView list. It holds a required PersonalReplyInfo
 * and an optional click listener, and applies them to an RvItemPersonalReply view that it creates
 * in code. A controller fills the model through the chaining setters and then calls addTo, which
 * throws if info was never given. Epoxy binds either through the full bind or through the
 * two-argument bind, which receives the model last shown in the same view and copies only the
 * attributes that differ. Every setter calls onMutation, and equals and hashCode cover each
 * attribute, so Epoxy's debug checks can report a model that changes after it was added.
 */
package game.hero.ui.element.traditional.page.home.personal.posts;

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

import reply.PersonalReplyInfo;

import java.util.BitSet;

public class PersonalReplyItemModel
    extends EpoxyModel<RvItemPersonalReply>
    implements GeneratedModel<RvItemPersonalReply> {
  // Bit 0 marks that the required info attribute was set.
  private final BitSet assignedFlags = new BitSet(2);

  private PersonalReplyInfo info;

  /**
   * Holds the listener already wrapped in WrappedEpoxyModelClickListener, or null when none is
   * set. Only whether it is null takes part in equals, hashCode and the diff bind.
   */
  private View.OnClickListener clickListener = null;

  /**
   * When set, handlePostBind calls it with this model, the bound view and the adapter position,
   * before the state check runs.
   */
  private OnModelBoundListener<PersonalReplyItemModel, RvItemPersonalReply> onBoundListener;

  private OnModelUnboundListener<PersonalReplyItemModel, RvItemPersonalReply> onUnboundListener;

  private OnModelVisibilityStateChangedListener<PersonalReplyItemModel, RvItemPersonalReply> onVisibilityChangedListener;

  @Override
  public void bind(RvItemPersonalReply rvItem, EpoxyModel previousModel) {
    // Without a previous model of this type there is nothing to compare against, so every
    // attribute is bound in full.
    if (!(previousModel instanceof PersonalReplyItemModel)) {
      bind(rvItem);
      return;
    }
    PersonalReplyItemModel that = (PersonalReplyItemModel) previousModel;
    super.bind(rvItem);
    // This is true only when exactly one side has a listener. Swapping one non-null listener for
    // another leaves the view's current listener in place.
    if ((clickListener == null) != (that.clickListener == null)) {
      rvItem.setCLick(clickListener);
    }
    // This is a null-safe comparison. Info is rebound when the two values differ by equals,
    // including when only one of them is null.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      rvItem.setInfo(info);
    }
  }

  @Override
  public RvItemPersonalReply buildView(ViewGroup parent) {
    RvItemPersonalReply view = new RvItemPersonalReply(parent.getContext());
    // The view is built without inflation, so its layout params are set here: it fills the
    // parent's width and its height fits the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * A null argument clears the listener. Otherwise the model-level listener is wrapped so the view
   * receives a plain View.OnClickListener.
   */
  public PersonalReplyItemModel setClickListener(
      OnModelClickListener<PersonalReplyItemModel, RvItemPersonalReply> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<PersonalReplyItemModel, RvItemPersonalReply>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemPersonalReply object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    // The check runs after the bound listener, so a listener that changes this model during
    // binding is also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemPersonalReply object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PersonalReplyItemModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Lets a text key serve as the identifier; Epoxy's id(CharSequence) turns it into the model's
   * long id.
   */
  public PersonalReplyItemModel setIdentifier(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public PersonalReplyItemModel setInfo(PersonalReplyInfo info) {
    // Info is required and may not be null. Bit 0 is set only for a real value, and addTo relies
    // on that bit.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  public PersonalReplyInfo getInfo() {
    return info;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemPersonalReply object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemPersonalReply object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemPersonalReply object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
    // Detaches the click listener so a recycled view does not keep calling the listener of a model
    // no longer bound to it.
    object.setCLick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // The check runs after the model has been handed to the controller, so a missing setInfo fails
    // at add time, before any bind.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans every column: in a grid of 3 spans this returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PersonalReplyItemModel)) return false;
    if (!super.equals(o)) return false;
    PersonalReplyItemModel that = (PersonalReplyItemModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 otherwise, which matches equals comparing listeners only
    // by nullness.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemPersonalReplyModel_{"
        + "info_PersonalReplyItem=" + info
        + ", cLick_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemPersonalReply object) {
    // Full bind: both attributes are pushed no matter what the view showed before.
    super.bind(object);
    object.setCLick(clickListener);
    object.setInfo(info);
  }
}
