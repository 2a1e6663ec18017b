/*
 * Holds the values and click callbacks for one row and applies them to an RvItemPersonalStockApk
 * view that is built in code inside an Epoxy list. Chained setters fill the fields and record the
 * two required values in a bit set, and addTo rejects the model if either value is missing. On
 * binding, the model either copies every value to the view or, given the previous model for the
 * same row, copies only the values that differ. equals and hashCode compare info and showStatus by
 * value and compare listeners only by presence. The pre-bind and post-bind hooks use that state to
 * catch edits made after the model was added.
 */
package stock.model;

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

import game.hero.ui.element.traditional.page.home.personal.stock.RvItemPersonalStockApk;

import java.util.BitSet;

import app.install.InstallState;

import userstock.UserStockRecord;

/**
 * Epoxy model that binds a personal stock apk item to {@link RvItemPersonalStockApk}.
 */
public class PersonalStockApkModel extends EpoxyModel<RvItemPersonalStockApk> implements GeneratedModel<RvItemPersonalStockApk> {

  /**
   * Bit 0 records that setInfo ran and bit 1 records that setShowStatus ran. addTo reads both
   * bits.
   */
  private final BitSet requiredFlags = new BitSet(5);

  private UserStockRecord info;

  private InstallState showStatus;

  /**
   * Holds a wrapper around the caller's listener rather than the listener itself. Null means the
   * row has no click callback.
   */
  private View.OnClickListener click = null;

  private View.OnClickListener progressClick = null;

  private View.OnClickListener shareClick = null;

  private OnModelBoundListener<PersonalStockApkModel, RvItemPersonalStockApk> boundListener;

  private OnModelUnboundListener<PersonalStockApkModel, RvItemPersonalStockApk> unboundListener;

  private OnModelVisibilityStateChangedListener<PersonalStockApkModel, RvItemPersonalStockApk> visibilityChangedListener;


  public PersonalStockApkModel() {
  }

  @Override
  public void bind(RvItemPersonalStockApk object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so the full bind applies
    // every value.
    if (!(previousModel instanceof PersonalStockApkModel)) {
      bind(object);
      return;
    }
    PersonalStockApkModel that = (PersonalStockApkModel) previousModel;
    super.bind(object);
    // Listeners are compared only by whether they are set. If the old and new listeners are both
    // non-null, the call is skipped and the view keeps the listener it already has. Only a switch
    // between set and unset reaches the view.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    // This is a null-safe value comparison. info is applied again only when it no longer equals
    // the previous model's info.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
      object.setShowStatus(showStatus);
    }
    if ((progressClick == null) != (that.progressClick == null)) {
      object.setProgressClick(progressClick);
    }
    if ((shareClick == null) != (that.shareClick == null)) {
      object.setShareClick(shareClick);
    }
  }

  @Override
  public RvItemPersonalStockApk buildView(ViewGroup parent) {
    RvItemPersonalStockApk v = new RvItemPersonalStockApk(parent.getContext());
    // The row fills the parent's width and its height wraps its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public PersonalStockApkModel setClick(OnModelClickListener<PersonalStockApkModel, RvItemPersonalStockApk> listener) {
    // onMutation runs before the field changes, so Epoxy can reject edits to a model that is
    // already in a controller.
    onMutation();
    if (listener == null) {
      click =  null;
    } else {
      // Each call creates a new wrapper, which passes this model and its view to the listener
      // instead of only the clicked View.
      click = new WrappedEpoxyModelClickListener<PersonalStockApkModel, RvItemPersonalStockApk>(listener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemPersonalStockApk viewItemPersonalStockApk, int position) {
    if (boundListener != null) {
      // This runs after the view has its values. The check then compares the model's current
      // hashCode with the one recorded when the model was added.
      boundListener.onModelBound(this, viewItemPersonalStockApk, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemPersonalStockApk viewItemPersonalStockApk, int position) {
    // This runs before any value reaches the view, so it catches edits made between addTo and
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PersonalStockApkModel id(long id) {
    super.id(id);
    return this;
  }

  public PersonalStockApkModel setStableId(@Nullable CharSequence id) {
    // Epoxy turns the CharSequence into a numeric id, so equal strings give equal ids.
    super.id(id);
    return this;
  }

  public UserStockRecord getInfo() {
    return info;
  }

  public PersonalStockApkModel setInfo(UserStockRecord info) {
    // The null check runs before the flag is set and before onMutation, so a rejected call leaves
    // the model unchanged.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  public PersonalStockApkModel setBoundListener(OnModelBoundListener<PersonalStockApkModel, RvItemPersonalStockApk> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  public PersonalStockApkModel setUnboundListener(OnModelUnboundListener<PersonalStockApkModel, RvItemPersonalStockApk> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, RvItemPersonalStockApk object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemPersonalStockApk object) {
    if (visibilityChangedListener != null) {
      // The listener is told about the new state before the base class handles it.
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PersonalStockApkModel setProgressClick(OnModelClickListener<PersonalStockApkModel, RvItemPersonalStockApk> listener) {
    onMutation();
    if (listener == null) {
      progressClick =  null;
    } else {
      progressClick = new WrappedEpoxyModelClickListener<PersonalStockApkModel, RvItemPersonalStockApk>(listener);
    }
    return this;
  }

  public PersonalStockApkModel setShareClick(OnModelClickListener<PersonalStockApkModel, RvItemPersonalStockApk> listener) {
    onMutation();
    if (listener == null) {
      shareClick =  null;
    } else {
      shareClick = new WrappedEpoxyModelClickListener<PersonalStockApkModel, RvItemPersonalStockApk>(listener);
    }
    return this;
  }

  public InstallState getShowStatus() {
    return showStatus;
  }

  public PersonalStockApkModel setShowStatus(InstallState showStatus) {
    if (showStatus == null) {
      throw new IllegalArgumentException("showStatus cannot be null");
    }
    this.requiredFlags.set(1);
    onMutation();
    this.showStatus = showStatus;
    return this;
  }

  @Override
  public void unbind(RvItemPersonalStockApk object) {
    // The unbound listener runs after the base unbind but before the callbacks are cleared, so it
    // still sees the view with its listeners attached.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Clearing the three callbacks stops a recycled view from firing this model's listeners for
    // another row. info and showStatus stay on the view.
    object.setClick(null);
    object.setProgressClick(null);
    object.setShareClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    // The base addTo and the debug registration run first, so a missing required value is reported
    // only after the controller has already taken the model. info is checked before showStatus.
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for setShowStatus");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // buildView creates the view in code and no layout resource exists, so this method always
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Returning the full span count makes the row take the whole width of a grid.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Zero is not a layout id, so Epoxy assigns a view type per model class.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PersonalStockApkModel)) return false;
    // The base check compares the id before this class's fields are compared.
    if (!super.equals(o)) return false;
    PersonalStockApkModel that = (PersonalStockApkModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
      return false;
    }
    // Two models that hold different non-null click listeners count as equal here, so Epoxy sees
    // no change.
    if ((click == null) != (that.click == null)) {
      return false;
    }
    if ((progressClick == null) != (that.progressClick == null)) {
      return false;
    }
    if ((shareClick == null) != (that.shareClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, which keeps hashCode consistent with equals. For
    // example, with only shareClick set, the last step computes 31 * result + 1.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // The fixed zero keeps a slot in the sequence. Its only effect is one more multiplication by
    // 31.
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (showStatus != null ? showStatus.hashCode() : 0);
    result = 31 * result + (click != null ? 1 : 0);
    result = 31 * result + (progressClick != null ? 1 : 0);
    result = 31 * result + (shareClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The model's own fields come first, and the base class's text is appended after the closing
    // brace.
    return "RvItemPersonalStockApkModel_{"
        + "info_UserStockRecord=" + info
        + ", showStatus_ApkBtnStatus=" + showStatus
        + ", click_OnClickListener=" + click
        + ", progressClick_OnClickListener=" + progressClick
        + ", shareClick_OnClickListener=" + shareClick
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemPersonalStockApk object) {
    super.bind(object);
    // Every value is applied, including null listeners, which clears any callbacks the view still
    // holds from an earlier row.
    object.setClick(click);
    object.setInfo(info);
    object.setShowStatus(showStatus);
    object.setProgressClick(progressClick);
    object.setShareClick(shareClick);
  }
}
