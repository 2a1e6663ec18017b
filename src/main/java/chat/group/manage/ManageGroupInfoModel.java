/*
 * Epoxy model that gives one ChatGroupInfo and three click handlers to an RvItemManageGroupInfo
 * row whose view is built in code. The setters store values and call onMutation. addTo rejects the
 * model unless setInfo has run, and bind copies the fields onto the view. When the row is bound
 * again, the two-argument bind compares against the previous model and sets only the properties
 * that differ. equals and hashCode compare info by value but listeners only by whether they are
 * set, and this decides when the list treats the row as changed.
 */
package chat.group.manage;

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

import app.chatgroup.ChatGroupInfo;
import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupInfo;

import java.util.BitSet;

/** Model for {@link RvItemManageGroupInfo}. */
public class ManageGroupInfoModel extends EpoxyModel<RvItemManageGroupInfo>
    implements GeneratedModel<RvItemManageGroupInfo>, ManageGroupInfoModelBuilder {
  /**
   * Bit 0 records that setInfo has run and is checked in addTo; no other bit is set or read in
   * this class.
   */
  private final BitSet requiredFlags = new BitSet(4);

  private ChatGroupInfo info;

  /**
   * Handlers are kept already wrapped as View.OnClickListener, so bind can hand them straight to
   * the view.
   */
  private View.OnClickListener editTitleClick;
  private View.OnClickListener editDescClick;
  private View.OnClickListener avatarClick;
  /**
   * Optional lifecycle callbacks, called from handlePostBind, unbind and onVisibilityStateChanged
   * when non-null; equals and hashCode count only whether each one is present.
   */
  private OnModelBoundListener<ManageGroupInfoModel, RvItemManageGroupInfo> bindListener;
  private OnModelUnboundListener<ManageGroupInfoModel, RvItemManageGroupInfo> unbindListener;
  private OnModelVisibilityStateChangedListener<ManageGroupInfoModel, RvItemManageGroupInfo> visibilityChangedListener;

  /**
   * Narrows the return type so an id call can stay inside a chain of this model's setters.
   */
  @Override
  public ManageGroupInfoModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ManageGroupInfoModel withId(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public ChatGroupInfo getInfo() {
    return info;
  }

  /** @prop info */
  @Override
  public ManageGroupInfoModel setInfo(ChatGroupInfo info) {
    // Null is rejected before the flag is set, so a failed call leaves addTo still throwing for
    // missing info.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredFlags.set(0);
    // onMutation runs before the write so Epoxy can refuse changes once the model has been added
    // to a controller, and the old value is then left intact.
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public ManageGroupInfoModel editTitleClick(
      OnModelClickListener<ManageGroupInfoModel, RvItemManageGroupInfo> editTitleClick) {
    // A null argument clears the handler; otherwise the callback is wrapped so that a click gives
    // it this model along with the clicked view.
    onMutation();
    if (editTitleClick == null) {
      this.editTitleClick = null;
    } else {
      this.editTitleClick = new WrappedEpoxyModelClickListener<ManageGroupInfoModel, RvItemManageGroupInfo>(editTitleClick);
    }
    return this;
  }

  @Override
  public ManageGroupInfoModel editDescClick(
      OnModelClickListener<ManageGroupInfoModel, RvItemManageGroupInfo> editDescClick) {
    // Same rule as editTitleClick: null clears, anything else is wrapped.
    onMutation();
    if (editDescClick == null) {
      this.editDescClick = null;
    } else {
      this.editDescClick = new WrappedEpoxyModelClickListener<ManageGroupInfoModel, RvItemManageGroupInfo>(editDescClick);
    }
    return this;
  }

  @Override
  public ManageGroupInfoModel avatarClick(
      OnModelClickListener<ManageGroupInfoModel, RvItemManageGroupInfo> avatarClick) {
    // Same rule again for the avatar handler.
    onMutation();
    if (avatarClick == null) {
      this.avatarClick = null;
    } else {
      this.avatarClick = new WrappedEpoxyModelClickListener<ManageGroupInfoModel, RvItemManageGroupInfo>(avatarClick);
    }
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      RvItemManageGroupInfo object) {
    // Only forwards to the base class; no listener is consulted for these measurements.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemManageGroupInfo object) {
    // The listener sees the new state before the base class handles it.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePostBind(RvItemManageGroupInfo object, int position) {
    // The bind listener runs before validation, so a listener that changes this model's state
    // makes the check below throw.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemManageGroupInfo object) {
    // Clears all three click handlers so a recycled view keeps no handler from this model; info
    // stays on the view until the next bind overwrites it.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
    object.setEditTitleClick(null);
    object.setEditDescClick(null);
    object.setAvatarClick(null);
  }

  @Override
  public void bind(RvItemManageGroupInfo object) {
    // Full bind pushes every property onto the view, and is used directly when the previous model
    // is of another type.
    super.bind(object);
    object.setAvatarClick(avatarClick);
    object.setEditTitleClick(editTitleClick);
    object.setInfo(info);
    object.setEditDescClick(editDescClick);
  }

  @Override
  public void bind(RvItemManageGroupInfo object, EpoxyModel previousModel) {
    // For a previous model of the same type, info is set again only when equals differs, and each
    // handler only when one side is null and the other is not. For example, going from a set
    // handler to null calls the setter with null, while one set handler replaced by another leaves
    // the view's existing handler in place.
    if (!(previousModel instanceof ManageGroupInfoModel)) {
      bind(object);
      return;
    }
    ManageGroupInfoModel that = (ManageGroupInfoModel) previousModel;
    super.bind(object);
    if ((avatarClick == null) != (that.avatarClick == null)) {
      object.setAvatarClick(avatarClick);
    }
    if ((editTitleClick == null) != (that.editTitleClick == null)) {
      object.setEditTitleClick(editTitleClick);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((editDescClick == null) != (that.editDescClick == null)) {
      object.setEditDescClick(editDescClick);
    }
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder holder, RvItemManageGroupInfo object, int position) {
    // Throws if any state changed after addTo, because the bound view would then no longer match
    // what the controller diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Returning the full span count makes the item fill a whole row in a grid layout.
    return spanCount;
  }

  @Override
  public RvItemManageGroupInfo buildView(ViewGroup parent) {
    RvItemManageGroupInfo v = new RvItemManageGroupInfo(parent.getContext());
    v.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    // The model is added first and the required check follows, so a missing setInfo raises
    // IllegalStateException after the add.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ManageGroupInfoModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    ManageGroupInfoModel that = (ManageGroupInfoModel) o;

    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if ((editTitleClick == null) != (that.editTitleClick == null)) {
      return false;
    }
    if ((editDescClick == null) != (that.editDescClick == null)) {
      return false;
    }
    return (avatarClick == null) == (that.avatarClick == null);
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener or handler adds 1 or 0 for presence and info adds its own
    // hash, so two models with different but set handlers hash alike.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (editTitleClick != null ? 1 : 0);
    result = 31 * result + (editDescClick != null ? 1 : 0);
    result = 31 * result + (avatarClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints info and the wrapped handlers, then appends the base model's string.
    return "RvItemManageGroupInfoModel_{"
        + "info_ChatGroupInfo="
        + info
        + ", editTitleClick_OnClickListener="
        + editTitleClick
        + ", editDescClick_OnClickListener="
        + editDescClick
        + ", avatarClick_OnClickListener="
        + avatarClick
        + "}"
        + super.toString();
  }
}
