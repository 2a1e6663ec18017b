/*
 * Describes one row of a RecyclerView list to Epoxy: it holds a reserve record, an install status
 * and three optional click handlers, and pushes them onto a programmatically built
 * RvItemPersonalReserveApk view. Setters return the model for chaining and call onMutation before
 * changing a field, so Epoxy can catch changes made after the model was added. addTo then requires
 * that both setApkInfo and setShowStatus were called. On rebinding, the two-argument bind compares
 * against the previous model and calls only the view setters whose values changed. equals and
 * hashCode use the same fields, and unbind clears the view's click handlers.
 */
package reserve;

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

import game.hero.ui.element.traditional.page.home.personal.reserve.RvItemPersonalReserveApk;

import java.util.BitSet;

import app.install.InstallState;

import record.UserReserveRecord;

public class PersonalReserveApkModel extends EpoxyModel<RvItemPersonalReserveApk>
  implements GeneratedModel<RvItemPersonalReserveApk> {
  /**
   * Records which required setters have run: bit 0 for setApkInfo, bit 1 for setShowStatus. addTo
   * reads these bits after the model is added. The constructor size is only a hint, and the other
   * bits are not read here.
   */
  private final BitSet assignedFlags = new BitSet(5);

  private UserReserveRecord apkInfo;

  private InstallState showStatus;

  /**
   * Null means no handler. equals, hashCode and the diffing bind look only at whether a handler is
   * null, so replacing one non-null handler with another does not count as a change.
   */
  private View.OnClickListener click = null;

  private View.OnClickListener progressClick = null;

  private View.OnClickListener moreClick = null;

  private OnModelBoundListener<PersonalReserveApkModel, RvItemPersonalReserveApk> onBindListener;

  private OnModelUnboundListener<PersonalReserveApkModel, RvItemPersonalReserveApk> onUnbindListener;

  private OnModelVisibilityStateChangedListener<PersonalReserveApkModel, RvItemPersonalReserveApk> onVisibilityStateChangedListener;

  /**
   * Rejects null before touching any state, so a failed call leaves bit 0 clear and addTo will
   * still report the missing value.
   */
  public PersonalReserveApkModel setApkInfo(UserReserveRecord apkInfo) {
    if (apkInfo == null) {
      throw new IllegalArgumentException("apkInfo cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();
    this.apkInfo = apkInfo;
    return this;
  }

  @Override
  public void bind(RvItemPersonalReserveApk object) {
    super.bind(object);
    object.setClick(click);
    object.setApkInfo(apkInfo);
    object.setMoreClick(moreClick);
    object.setShowStatus(showStatus);
    object.setProgressClick(progressClick);
  }

  // Only pushes the properties that differ from the previously bound model.
  @Override
  public void bind(RvItemPersonalReserveApk object, EpoxyModel previousModel) {
    // A previous model of another type has nothing to compare against, so every property is
    // pushed.
    if (!(previousModel instanceof PersonalReserveApkModel)) {
      bind(object);
      return;
    }
    PersonalReserveApkModel that = (PersonalReserveApkModel) previousModel;
    super.bind(object);
    // The handler is pushed only when it appears or disappears. For example, a previous null and a
    // current non-null value calls setClick, but two non-null values skip it.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    UserReserveRecord apkInfo = this.apkInfo;
    UserReserveRecord thatApkInfo = that.apkInfo;
    // Null-safe equality check. The view is updated when exactly one side is null or when
    // UserReserveRecord.equals returns false.
    if (apkInfo != null ? !apkInfo.equals(thatApkInfo) : thatApkInfo != null) {
      object.setApkInfo(this.apkInfo);
    }
    if ((moreClick == null) != (that.moreClick == null)) {
      object.setMoreClick(moreClick);
    }
    InstallState showStatus = this.showStatus;
    InstallState thatShowStatus = that.showStatus;
    // showStatus reaches the view only when InstallState.equals reports a change. Equal statuses
    // skip the setter.
    if (showStatus != null ? !showStatus.equals(thatShowStatus) : thatShowStatus != null) {
      object.setShowStatus(this.showStatus);
    }
    if ((progressClick == null) != (that.progressClick == null)) {
      object.setProgressClick(progressClick);
    }
  }

  /**
   * Builds the view in code rather than from a layout. The -1 and -2 are MATCH_PARENT width and
   * WRAP_CONTENT height, so the row fills the list's width and sizes its own height.
   */
  @Override
  public RvItemPersonalReserveApk buildView(ViewGroup parent) {
    RvItemPersonalReserveApk v = new RvItemPersonalReserveApk(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return v;
  }

  /**
   * Wraps the model-aware listener in a plain View.OnClickListener that the view can hold. Passing
   * null removes the handler.
   */
  public PersonalReserveApkModel setClickListener(
      OnModelClickListener<PersonalReserveApkModel, RvItemPersonalReserveApk> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<PersonalReserveApkModel, RvItemPersonalReserveApk>(clickListener);
    }
    return this;
  }

  /**
   * Runs the user's bound callback first, then checks that neither the callback nor bind changed
   * the model's state at this position.
   */
  @Override
  public void handlePostBind(RvItemPersonalReserveApk object, int position) {
    OnModelBoundListener<PersonalReserveApkModel, RvItemPersonalReserveApk> l = onBindListener;
    if (l != null) {
      l.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails if the model changed between being added to the controller and being bound.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemPersonalReserveApk object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PersonalReserveApkModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Derives the model id from a CharSequence instead of a number. A null is passed on unchanged to
   * EpoxyModel.id.
   */
  public PersonalReserveApkModel withKey(
      @Nullable CharSequence description) {
    super.id(description);
    return this;
  }

  public PersonalReserveApkModel setMoreClickListener(
      OnModelClickListener<PersonalReserveApkModel, RvItemPersonalReserveApk> moreClickListener) {
    onMutation();
    if (moreClickListener == null) {
      this.moreClick = null;
    } else {
      this.moreClick = new WrappedEpoxyModelClickListener<PersonalReserveApkModel, RvItemPersonalReserveApk>(moreClickListener);
    }
    return this;
  }

  public PersonalReserveApkModel onBind(
      OnModelBoundListener<PersonalReserveApkModel, RvItemPersonalReserveApk> onBind) {
    onMutation();
    this.onBindListener = onBind;
    return this;
  }

  public PersonalReserveApkModel onUnbind(
      OnModelUnboundListener<PersonalReserveApkModel, RvItemPersonalReserveApk> onUnbind) {
    onMutation();
    this.onUnbindListener = onUnbind;
    return this;
  }

  /**
   * Adds no behaviour here and defers entirely to EpoxyModel.
   */
  @Override
  public void onVisibilityChanged(float visibleWidthPercentage, float visibleHeightPercentage, int visibleWidthPx,
      int visibleHeightPx, RvItemPersonalReserveApk object) {
    super.onVisibilityChanged(visibleWidthPercentage, visibleHeightPercentage, visibleWidthPx, visibleHeightPx, object);
  }

  /**
   * Notifies the registered listener before EpoxyModel's own handling. With no listener set, only
   * the super call runs.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemPersonalReserveApk object) {
    OnModelVisibilityStateChangedListener<PersonalReserveApkModel, RvItemPersonalReserveApk> lv = onVisibilityStateChangedListener;
    if (lv != null) {
      lv.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PersonalReserveApkModel setProgressClickListener(
      OnModelClickListener<PersonalReserveApkModel, RvItemPersonalReserveApk> progressClickListener) {
    onMutation();
    if (progressClickListener == null) {
      this.progressClick = null;
    } else {
      this.progressClick = new WrappedEpoxyModelClickListener<PersonalReserveApkModel, RvItemPersonalReserveApk>(progressClickListener);
    }
    return this;
  }

  public InstallState getShowStatus() {
    return showStatus;
  }

  /**
   * Like setApkInfo, a null throws before bit 1 is set, and addTo then reports the status as
   * missing.
   */
  public PersonalReserveApkModel setShowStatus(InstallState showStatus) {
    if (showStatus == null) {
      throw new IllegalArgumentException("showStatus cannot be null");
    }
    this.assignedFlags.set(1);
    onMutation();
    this.showStatus = showStatus;
    return this;
  }

  /**
   * Only the three click handlers are cleared. apkInfo and showStatus stay on the view until the
   * next bind overwrites them.
   */
  @Override
  public void unbind(RvItemPersonalReserveApk object) {
    super.unbind(object);
    OnModelUnboundListener<PersonalReserveApkModel, RvItemPersonalReserveApk> l = onUnbindListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
    object.setClick(null);
    object.setProgressClick(null);
    object.setMoreClick(null);
  }

  /**
   * Adds the model first and checks afterwards, so a missing required value throws
   * IllegalStateException after super.addTo has already run. apkInfo is checked before showStatus.
   */
  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setApkInfo");
    }
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setShowStatus");
    }
  }

  /**
   * Layout resources are never used, because buildView creates the view directly. Reaching this
   * method throws.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  // Always spans the full row.
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Mirrors the diffing bind. Listeners count only by presence, while apkInfo and showStatus use
   * their own equals, so two rows with the same data and non-null handlers compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PersonalReserveApkModel)) return false;
    if (!super.equals(o)) return false;
    PersonalReserveApkModel that = (PersonalReserveApkModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    UserReserveRecord apkInfo = this.apkInfo;
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
      return false;
    }
    InstallState showStatus = this.showStatus;
    if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    if ((progressClick == null) != (that.progressClick == null)) {
      return false;
    }
    if ((moreClick == null) != (that.moreClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Builds the hash from the same parts as equals, using 1 or 0 for each listener's presence. The
   * constant 0 term multiplies the running result by 31 without adding anything.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
    result = 31 * result + (showStatus != null ? showStatus.hashCode() : 0);
    result = 31 * result + (click != null ? 1 : 0);
    result = 31 * result + (progressClick != null ? 1 : 0);
    result = 31 * result + (moreClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the data fields and click handlers, followed by EpoxyModel's own description. The
    // bound, unbound and visibility callbacks are left out.
    return "RvItemPersonalReserveApkModel_{"
        + "apkInfo_UserReserveRecord=" + apkInfo
        + ", showStatus_ApkBtnStatus=" + showStatus
        + ", click_OnClickListener=" + click
        + ", progressClick_OnClickListener=" + progressClick
        + ", moreClick_OnClickListener=" + moreClick
        + "}"
        + super.toString();
  }

  public UserReserveRecord getApkInfo() {
    return apkInfo;
  }
}
