/*
 * Describes one selectable row on the album-creation screen for Epoxy: it holds a
 * CreateAlbumApkInfo plus optional delete and top click handlers, and binds them onto a
 * programmatically built RvItemCreateAlbumSelectApk view. Chainable setters call onMutation before
 * each change, and addTo requires that setApkInfo was called. When a previous model of the same
 * type exists, the two-argument bind calls only the view setters whose values changed. equals and
 * hashCode compare the same fields, and unbind clears both click handlers.
 */
package ui;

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

import game.hero.ui.element.traditional.page.create.album.RvItemCreateAlbumSelectApk;

import java.util.BitSet;

import album.CreateAlbumApkInfo;

public class CreateAlbumSelectApkModel extends EpoxyModel<RvItemCreateAlbumSelectApk>
  implements GeneratedModel<RvItemCreateAlbumSelectApk> {
  /**
   * Bit 0 records that setApkInfo has run. addTo checks only that bit.
   */
  private final BitSet assignedFlags = new BitSet(3);

  private CreateAlbumApkInfo apkInfo;

  /**
   * Null means no handler. Only the presence of a handler takes part in equals, hashCode and the
   * diffing bind.
   */
  private View.OnClickListener deleteClick = null;

  private View.OnClickListener topClick = null;

  private OnModelBoundListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> onBindListener;

  private OnModelUnboundListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> onUnbindListener;

  private OnModelVisibilityStateChangedListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> onVisibilityStateChangedListener;

  /**
   * A null throws before the flag is set, so addTo still detects the missing value.
   */
  public CreateAlbumSelectApkModel setApkInfo(CreateAlbumApkInfo apkInfo) {
    if (apkInfo == null) {
      throw new IllegalArgumentException("apkInfo cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();
    this.apkInfo = apkInfo;
    return this;
  }

  @Override
  public void bind(RvItemCreateAlbumSelectApk object) {
    super.bind(object);
    object.setDeleteClick(deleteClick);
    object.setTopClick(topClick);
    object.setApkInfo(apkInfo);
  }

  // Only pushes the properties that differ from the previously bound model.
  @Override
  public void bind(RvItemCreateAlbumSelectApk object, EpoxyModel previousModel) {
    // Without a same-type previous model there is nothing to diff, so this falls back to the full
    // bind.
    if (!(previousModel instanceof CreateAlbumSelectApkModel)) {
      bind(object);
      return;
    }
    CreateAlbumSelectApkModel that = (CreateAlbumSelectApkModel) previousModel;
    super.bind(object);
    // Handlers are re-sent only when one side is null and the other is not. Two different non-null
    // handlers leave the view's handler untouched.
    if ((deleteClick == null) != (that.deleteClick == null)) {
      object.setDeleteClick(deleteClick);
    }
    if ((topClick == null) != (that.topClick == null)) {
      object.setTopClick(topClick);
    }
    CreateAlbumApkInfo apkInfo = this.apkInfo;
    CreateAlbumApkInfo thatApkInfo = that.apkInfo;
    // apkInfo is compared with CreateAlbumApkInfo.equals, with null handled on both sides.
    // setApkInfo runs only on a difference.
    if (apkInfo != null ? !apkInfo.equals(thatApkInfo) : thatApkInfo != null) {
      object.setApkInfo(this.apkInfo);
    }
  }

  @Override
  public RvItemCreateAlbumSelectApk buildView(ViewGroup parent) {
    RvItemCreateAlbumSelectApk v = new RvItemCreateAlbumSelectApk(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return v;
  }

  /**
   * A null argument removes the handler. Otherwise the model-aware listener is wrapped so the view
   * can hold it as a View.OnClickListener.
   */
  public CreateAlbumSelectApkModel setDeleteClickListener(
      OnModelClickListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> deleteClickListener) {
    onMutation();
    if (deleteClickListener == null) {
      this.deleteClick = null;
    } else {
      this.deleteClick = new WrappedEpoxyModelClickListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk>(deleteClickListener);
    }
    return this;
  }

  /**
   * The bound callback runs before the check, so a callback that mutates the model fails
   * validation at this position.
   */
  @Override
  public void handlePostBind(RvItemCreateAlbumSelectApk object, int position) {
    OnModelBoundListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> l = onBindListener;
    if (l != null) {
      l.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Catches changes made after addTo but before binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemCreateAlbumSelectApk object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CreateAlbumSelectApkModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the id from a CharSequence, the same way the numeric id overload returns this model for
   * chaining.
   */
  public CreateAlbumSelectApkModel description(
      @Nullable CharSequence description) {
    super.id(description);
    return this;
  }

  /**
   * Delegates entirely to EpoxyModel.
   */
  @Override
  public void onVisibilityChanged(float visibleWidthPercentage, float visibleHeightPercentage, int visibleWidthPx,
      int visibleHeightPx, RvItemCreateAlbumSelectApk object) {
    super.onVisibilityChanged(visibleWidthPercentage, visibleHeightPercentage, visibleWidthPx, visibleHeightPx, object);
  }

  /**
   * The user listener is called before EpoxyModel's own visibility handling.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemCreateAlbumSelectApk object) {
    OnModelVisibilityStateChangedListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> lv = onVisibilityStateChangedListener;
    if (lv != null) {
      lv.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Same null-clears, otherwise-wraps handling as setDeleteClickListener.
   */
  public CreateAlbumSelectApkModel setTopClickListener(
      OnModelClickListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> topClickListener) {
    onMutation();
    if (topClickListener == null) {
      this.topClick = null;
    } else {
      this.topClick = new WrappedEpoxyModelClickListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk>(topClickListener);
    }
    return this;
  }

  /**
   * Only the two handlers are cleared. apkInfo stays on the view until the next bind replaces it.
   */
  @Override
  public void unbind(RvItemCreateAlbumSelectApk object) {
    super.unbind(object);
    OnModelUnboundListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> l = onUnbindListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
    object.setDeleteClick(null);
    object.setTopClick(null);
  }

  /**
   * The required-value check runs after super.addTo, so a model without apkInfo is added before
   * the IllegalStateException is thrown.
   */
  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setApkInfo");
    }
  }

  /**
   * Never used, because buildView constructs the view. Calling it throws.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Listeners compare only by presence and apkInfo by value, matching what the diffing bind
   * checks.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CreateAlbumSelectApkModel)) return false;
    if (!super.equals(o)) return false;
    CreateAlbumSelectApkModel that = (CreateAlbumSelectApkModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    CreateAlbumApkInfo apkInfo = this.apkInfo;
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
      return false;
    }
    if ((deleteClick == null) != (that.deleteClick == null)) {
      return false;
    }
    if ((topClick == null) != (that.topClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Uses the same parts as equals. Each listener contributes 1 when present and 0 when absent, and
   * the constant 0 term only multiplies the running result by 31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
    result = 31 * result + (deleteClick != null ? 1 : 0);
    result = 31 * result + (topClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the data and the two click handlers, then EpoxyModel's own description. The bound,
    // unbound and visibility callbacks are omitted.
    return "RvItemCreateAlbumSelectApkModel_{"
        + "apkInfo_CreateAlbumApkInfo=" + apkInfo
        + ", deleteClick_OnClickListener=" + deleteClick
        + ", topClick_OnClickListener=" + topClick
        + "}"
        + super.toString();
  }

  public CreateAlbumApkInfo getApkInfo() {
    return apkInfo;
  }
}
