/*
 * Epoxy model that gives a ChatGroupInfo and one edit-notice click handler to an
 * RvItemManageGroupNotice view built in code. The setters store values behind onMutation, addTo
 * refuses the model until setInfo has run, and bind copies both fields onto the view. The
 * two-argument bind compares with the previous model so that binding again touches only what
 * differs. equals and hashCode judge that difference by the value of info and by whether the
 * handler and listeners are set.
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
import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupNotice;

import java.util.BitSet;

/** Model for {@link RvItemManageGroupNotice}. */
public class ManageGroupNoticeModel extends EpoxyModel<RvItemManageGroupNotice>
    implements GeneratedModel<RvItemManageGroupNotice>, ManageGroupNoticeModelBuilder {
  /**
   * Only bit 0 is used: setInfo sets it and addTo requires it.
   */
  private final BitSet requiredFlags = new BitSet(2);

  private ChatGroupInfo info;

  /**
   * Stored wrapped so bind can pass it directly to the view; comparisons look only at whether it
   * is null.
   */
  private View.OnClickListener editNoticeClick;
  /**
   * Optional callbacks, run from handlePostBind, unbind and onVisibilityStateChanged when
   * non-null.
   */
  private OnModelBoundListener<ManageGroupNoticeModel, RvItemManageGroupNotice> bindListener;
  private OnModelUnboundListener<ManageGroupNoticeModel, RvItemManageGroupNotice> unbindListener;
  private OnModelVisibilityStateChangedListener<ManageGroupNoticeModel, RvItemManageGroupNotice> visibilityChangedListener;

  @Override
  public ManageGroupNoticeModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ManageGroupNoticeModel withId(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public ChatGroupInfo getInfo() {
    return info;
  }

  /** @prop info */
  @Override
  public ManageGroupNoticeModel setInfo(ChatGroupInfo info) {
    // Rejecting null before setting the flag keeps addTo failing if no valid info was ever given.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public ManageGroupNoticeModel editNoticeClick(
      OnModelClickListener<ManageGroupNoticeModel, RvItemManageGroupNotice> editNoticeClick) {
    // onMutation runs first, so a model already added to a controller is refused before any field
    // changes. Null clears the handler; anything else is wrapped so the callback receives this
    // model.
    onMutation();
    if (editNoticeClick == null) {
      this.editNoticeClick = null;
    } else {
      this.editNoticeClick =
          new WrappedEpoxyModelClickListener<ManageGroupNoticeModel, RvItemManageGroupNotice>(editNoticeClick);
    }
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      RvItemManageGroupNotice object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemManageGroupNotice object) {
    // The listener is told of the new state before the base class handles it.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePostBind(RvItemManageGroupNotice object, int position) {
    // The listener runs before the check, so changing this model inside it makes validation throw.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemManageGroupNotice object) {
    // Clearing the handler stops a recycled view from calling back into this model; info is left
    // for the next bind to replace.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
    object.setEditNoticeClick(null);
  }

  @Override
  public void bind(RvItemManageGroupNotice object) {
    super.bind(object);
    object.setEditNoticeClick(editNoticeClick);
    object.setInfo(info);
  }

  @Override
  public void bind(RvItemManageGroupNotice object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ManageGroupNoticeModel)) {
      bind(object);
      return;
    }
    ManageGroupNoticeModel that = (ManageGroupNoticeModel) previousModel;
    super.bind(object);
    if ((editNoticeClick == null) != (that.editNoticeClick == null)) {
      object.setEditNoticeClick(editNoticeClick);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder holder, RvItemManageGroupNotice object, int position) {
    // Throws if state changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // The full span count makes the row span the whole grid width.
    return spanCount;
  }

  @Override
  public RvItemManageGroupNotice buildView(ViewGroup parent) {
    RvItemManageGroupNotice v = new RvItemManageGroupNotice(parent.getContext());
    v.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    // The add runs first, then a missing setInfo raises IllegalStateException.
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
    if (!(o instanceof ManageGroupNoticeModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    ManageGroupNoticeModel that = (ManageGroupNoticeModel) o;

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
    return (editNoticeClick == null) == (that.editNoticeClick == null);
  }

  @Override
  public int hashCode() {
    // Follows equals: presence adds 1 or 0, and info adds its own hash.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (editNoticeClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemManageGroupNoticeModel_{"
        + "info_ChatGroupInfo="
        + info
        + ", editNoticeClick_OnClickListener="
        + editNoticeClick
        + "}"
        + super.toString();
  }
}
