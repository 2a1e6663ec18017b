/*
 * Epoxy model that builds an RvItemGroupUser view in code and feeds it a SimpleUserInfo, a
 * followed flag and two click handlers. Each setter calls onMutation and returns this for
 * chaining; setInfo also marks the single required attribute, which addTo checks. The one-argument
 * bind pushes all four values to the view, the two-argument bind pushes only those that differ
 * from the previous model, and unbind clears both click handlers on the view. In equals and
 * hashCode, click handlers and listeners count only by whether they are null, so replacing one
 * handler with another does not change how the model compares for diffing.
 */
package epoxy.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;

import game.hero.data.entity.user.simple.SimpleUserInfo;
import game.hero.ui.element.traditional.page.chat.group.user.RvItemGroupUser;

import java.util.BitSet;

public class GroupUserModel extends EpoxyModel<RvItemGroupUser>
    implements GeneratedModel<RvItemGroupUser> {
  /**
   * Listeners count only by being null or not in equals and hashCode; this one runs in
   * handlePostBind before the state check.
   */
  private OnModelBoundListener<GroupUserModel, RvItemGroupUser> bindListener;
  private OnModelUnboundListener<GroupUserModel, RvItemGroupUser> detachListener;
  private OnModelVisibilityStateChangedListener<GroupUserModel, RvItemGroupUser> visibilityListener;
  /**
   * Only bit 0 is used: setInfo sets it and addTo requires it.
   */
  private final BitSet requiredFlags = new BitSet(4);

  /**
   * Null until setInfo is called; addTo throws if that never happened.
   */
  private SimpleUserInfo info;
  /**
   * Defaults to false and, unlike info, is not required before addTo.
   */
  private boolean hasFollowed = false;

  /**
   * Holds a wrapped listener or null; bind hands it to the view and unbind clears it there.
   */
  private View.OnClickListener btnClick = null;

  private View.OnClickListener click = null;

  @Override
  public void bind(RvItemGroupUser object, EpoxyModel previousModel) {
    // A previous model of another type gets a full bind. Otherwise super.bind runs and
    // only fields that differ are sent to the view.
    if (!(previousModel instanceof GroupUserModel)) {
      bind(object);
      return;
    }

    GroupUserModel that = (GroupUserModel) previousModel;
    super.bind(object);
    if (hasFollowed != that.hasFollowed) {
      object.setHasFollowed(hasFollowed);
    }

    // Only a switch between null and non-null calls setClick, so if both models have different
    // non-null handlers, the view keeps the one it was already given.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }

    // info is compared with SimpleUserInfo.equals, so an equal but distinct object is not pushed
    // again.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }

    if ((btnClick == null) != (that.btnClick == null)) {
      object.setBtnClick(btnClick);
    }
  }

  public GroupUserModel setBtnClick(OnModelClickListener<GroupUserModel, RvItemGroupUser> btnClick) {
    onMutation();
    // Null clears the handler; any other listener is wrapped in WrappedEpoxyModelClickListener before it is stored.
    if (btnClick == null) {
      this.btnClick = null;
    } else {
      this.btnClick = new WrappedEpoxyModelClickListener<GroupUserModel, RvItemGroupUser>(btnClick);
    }
    return this;
  }

  @Override
  public RvItemGroupUser buildView(ViewGroup parent) {
    RvItemGroupUser view = new RvItemGroupUser(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Same rule as setBtnClick: null clears the handler, and any other listener is stored wrapped.
   */
  public GroupUserModel setClick(OnModelClickListener<GroupUserModel, RvItemGroupUser> click) {
    onMutation();
    if (click == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<GroupUserModel, RvItemGroupUser>(click);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemGroupUser object, int position) {
    OnModelBoundListener<GroupUserModel, RvItemGroupUser> listener = bindListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Placed after the listener, so a change made to this model inside onModelBound is also caught
    // for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGroupUser object, int position) {
    // Same check before binding, catching changes made after addTo but before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // Returns its first argument unchanged, so the item takes every span that value offers.
    return width;
  }

  public GroupUserModel setHasFollowed(boolean hasFollowed) {
    onMutation();
    this.hasFollowed = hasFollowed;
    return this;
  }

  public boolean isHasFollowed() {
    return hasFollowed;
  }

  @Override
  public GroupUserModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Only reaches super.id, not info, so setInfo is still required.
   */
  public GroupUserModel id(@Nullable CharSequence infoText) {
    super.id(infoText);
    return this;
  }

  public SimpleUserInfo getInfo() {
    return info;
  }

  public GroupUserModel setInfo(SimpleUserInfo info) {
    if (info == null) {
      // Null is rejected before the flag is set or onMutation runs, so the failed call changes
      // nothing.
      throw new IllegalArgumentException("info cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float xvel, float yvel, int totalWidth, int totalHeight, RvItemGroupUser object) {
    super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemGroupUser object) {
    OnModelVisibilityStateChangedListener<GroupUserModel, RvItemGroupUser> listener = visibilityListener;
    if (listener != null) {
      // The listener sees the new state before super.onVisibilityStateChanged runs.
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemGroupUser object) {
    super.unbind(object);
    OnModelUnboundListener<GroupUserModel, RvItemGroupUser> listener = detachListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    // Clearing both handlers keeps a recycled view from firing this model's clicks; the next bind
    // sets handlers again.
    object.setBtnClick(null);

    object.setClick(null);
  }

  @Override
  protected int getViewType() {
    // Returns a fixed 0 rather than a layout id, since buildView creates the view and
    // getDefaultLayout throws.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after super.addTo and addWithDebugValidation have run; a model that never had setInfo called fails here.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GroupUserModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GroupUserModel that = (GroupUserModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (hasFollowed != that.hasFollowed) {
      return false;
    }
    // Handlers match when both are set or both are null, so two different click listeners compare
    // equal.
    if ((btnClick == null) != (that.btnClick == null)) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // A constant term that adds nothing but multiplies the running result by 31 once more before
    // info is mixed in.
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    // The boolean adds 1 or 0, so models that differ only in hasFollowed usually hash differently.
    result = 31 * result + (hasFollowed ? 1 : 0);
    result = 31 * result + (btnClick != null ? 1 : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the wrapped click listeners, not the listeners originally passed to the setters.
    return "RvItemGroupUserModel_{"
        + "info_SimpleUserInfo="
        + info
        + ", hasFollowed_Boolean="
        + hasFollowed
        + ", btnClick_OnClickListener="
        + btnClick
        + ", click_OnClickListener="
        + click
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemGroupUser object) {
    // A full bind pushes all four values in this order, whatever the view held before.
    super.bind(object);
    object.setHasFollowed(hasFollowed);
    object.setClick(click);
    object.setInfo(info);
    object.setBtnClick(btnClick);
  }
}
