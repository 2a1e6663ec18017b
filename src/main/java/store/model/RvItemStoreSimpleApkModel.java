/*
 * Describes one app entry in a store list for the Epoxy RecyclerView library: icon, label, version
 * and developer strings, an ApkUniqueId and an optional click listener, shown on an
 * RvItemStoreSimpleApk view built in code. Each required setter rejects null, marks its bit in
 * assignedFlags and calls onMutation before storing the value; addTo then throws unless all five
 * required values were set. bind copies every value to the view, the two-argument bind copies only
 * the ones that changed since the previous model, and unbind clears the click listener. equals and
 * hashCode use the same fields, so the library can detect a changed row.
 */
package store.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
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

import game.hero.data.entity.apk.ApkUniqueId;
import game.hero.ui.element.traditional.page.home.store.rv.RvItemStoreSimpleApk;

import java.util.BitSet;

public class RvItemStoreSimpleApkModel extends EpoxyModel<RvItemStoreSimpleApk>
    implements GeneratedModel<RvItemStoreSimpleApk> {
  private String icon;
  private String label;
  private String version;
  private String developer;
  @NonNull private ApkUniqueId apkUniqueId;
  private View.OnClickListener clickListener = null;
  /**
   * Bits 0 to 4 mark icon, label, version, developer and apkUniqueId as set, matching the indexes
   * used by each setter and checked in addTo.
   */
  private final BitSet assignedFlags = new BitSet(6);
  /**
   * Bound, unbound and visibility listeners are only tested for null here; when set, they receive
   * this model and the view.
   */
  private OnModelBoundListener<RvItemStoreSimpleApkModel, RvItemStoreSimpleApk> boundListener;
  private OnModelUnboundListener<RvItemStoreSimpleApkModel, RvItemStoreSimpleApk> unboundListener;
  private OnModelVisibilityStateChangedListener<RvItemStoreSimpleApkModel, RvItemStoreSimpleApk> visibilityListener;

  /**
   * Returns the id stored by setApkUniqueId, for callers that need to know which app a row stands
   * for.
   */
  public @NonNull ApkUniqueId getApkUniqueId() {
    return apkUniqueId;
  }

  @Override
  public void bind(RvItemStoreSimpleApk object) {
    super.bind(object);
    object.setIcon(icon);
    object.setVersion(version);
    object.setClick(clickListener);
    // The id is written to a field on the view directly rather than through a setter.
    object.apkUniqueId = apkUniqueId;
    object.setLabel(label);
    object.setDeveloper(developer);
  }

  @Override
  public void bind(RvItemStoreSimpleApk object, EpoxyModel previousModel) {
    // With no previous model of this class there is nothing to compare, so all values are copied.
    if (!(previousModel instanceof RvItemStoreSimpleApkModel)) {
      bind(object);
      return;
    }
    RvItemStoreSimpleApkModel that = (RvItemStoreSimpleApkModel) previousModel;
    super.bind(object);
    // A value is pushed when exactly one side is null, or both are set and unequal: icon "a"
    // against "a" skips setIcon, while "a" against "b" calls it.
    if ((icon == null) != (that.icon == null)) {
      object.setIcon(icon);
    } else if (icon != null && !icon.equals(that.icon)) {
      object.setIcon(icon);
    }
    if ((version == null) != (that.version == null)) {
      object.setVersion(version);
    } else if (version != null && !version.equals(that.version)) {
      object.setVersion(version);
    }
    // The click listener is compared only by whether it is set, so the view is updated when it
    // goes from unset to set or back.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    // The id follows the same null-then-equals test as the strings and writes the view field only
    // on a change.
    if ((apkUniqueId == null) != (that.apkUniqueId == null)) {
      object.apkUniqueId = apkUniqueId;
    } else if (apkUniqueId != null && !apkUniqueId.equals(that.apkUniqueId)) {
      object.apkUniqueId = apkUniqueId;
    }
    if ((label == null) != (that.label == null)) {
      object.setLabel(label);
    } else if (label != null && !label.equals(that.label)) {
      object.setLabel(label);
    }
    if ((developer == null) != (that.developer == null)) {
      object.setDeveloper(developer);
    } else if (developer != null && !developer.equals(that.developer)) {
      object.setDeveloper(developer);
    }
  }

  @Override
  public RvItemStoreSimpleApk buildView(ViewGroup parent) {
    // Built in code with full width and a wrapping height, as there is no layout resource.
    RvItemStoreSimpleApk view = new RvItemStoreSimpleApk(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Takes a model-aware listener and stores it wrapped as a View.OnClickListener; null removes the
   * listener.
   */
  public RvItemStoreSimpleApkModel onClick(OnModelClickListener<RvItemStoreSimpleApkModel, RvItemStoreSimpleApk> listener
      ) {
    onMutation();
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<RvItemStoreSimpleApkModel, RvItemStoreSimpleApk>(listener);
    }
    return this;
  }

  public RvItemStoreSimpleApkModel setDeveloper(String developer) {
    // Null throws before the flag or the field changes, so a rejected call leaves the developer
    // still counted as missing in addTo.
    if (developer == null) {
      throw new IllegalArgumentException("developer cannot be null");
    }
    this.assignedFlags.set(3);
    onMutation();
    this.developer = developer;
    return this;
  }

  @Override
  public void handlePostBind(RvItemStoreSimpleApk object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Validation runs after the bound callback, so a model edited inside it is reported.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemStoreSimpleApk object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public RvItemStoreSimpleApkModel setIcon(String icon) {
    if (icon == null) {
      throw new IllegalArgumentException("icon cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();
    this.icon = icon;
    return this;
  }

  @Override
  public RvItemStoreSimpleApkModel id(long id) {
    super.id(id);
    return this;
  }

  public RvItemStoreSimpleApkModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public RvItemStoreSimpleApkModel setLabel(String label) {
    if (label == null) {
      throw new IllegalArgumentException("label cannot be null");
    }
    this.assignedFlags.set(1);
    onMutation();
    this.label = label;
    return this;
  }

  @Override
  public void onVisibilityChanged(float previouslyVisibleDx, float previouslyVisibleDy, int totalDx,
      int totalDy, RvItemStoreSimpleApk object) {
    super.onVisibilityChanged(previouslyVisibleDx, previouslyVisibleDy, totalDx, totalDy, object);
  }

  @Override
  public void onVisibilityStateChanged(int currentVisibilityState, RvItemStoreSimpleApk object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, currentVisibilityState);
    }
    super.onVisibilityStateChanged(currentVisibilityState, object);
  }

  @Override
  public void unbind(RvItemStoreSimpleApk object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Only the click listener is cleared, so a recycled view does not call into this model; the
    // text values stay until the next bind.
    object.setClick(null);
  }

  public RvItemStoreSimpleApkModel setVersion(String version) {
    if (version == null) {
      throw new IllegalArgumentException("version cannot be null");
    }
    this.assignedFlags.set(2);
    onMutation();
    this.version = version;
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // Checks run in the order icon, version, apkUniqueId, label, developer, and the first missing
    // one names the exception; with label and developer both unset, for example, the message asks
    // for setLabel.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setIcon");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setVersion");
    }
    if (!assignedFlags.get(4)) {
      throw new IllegalStateException("A value is required for apkUniqueId");
    }
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setLabel");
    }
    if (!assignedFlags.get(3)) {
      throw new IllegalStateException("A value is required for setDeveloper");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout resources cannot be used because buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Taking all spans makes each entry fill one grid row, for example 2 of 2.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RvItemStoreSimpleApkModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    RvItemStoreSimpleApkModel that = (RvItemStoreSimpleApkModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Strings and the id compare by equals and the click listener only by presence, matching what
    // hashCode mixes in.
    if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
      return false;
    }
    if (label != null ? !label.equals(that.label) : that.label != null) {
      return false;
    }
    if (version != null ? !version.equals(that.version) : that.version != null) {
      return false;
    }
    if (developer != null ? !developer.equals(that.developer) : that.developer != null) {
      return false;
    }
    if (apkUniqueId != null ? !apkUniqueId.equals(that.apkUniqueId) : that.apkUniqueId != null) {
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
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot, always 0
    result = 31 * result + 0;
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (version != null ? version.hashCode() : 0);
    result = 31 * result + (developer != null ? developer.hashCode() : 0);
    // A different apkUniqueId hash h changes the result by 31 × h, wrapping on int overflow, since
    // one more multiplication by 31 follows for the click listener term.
    result = 31 * result + (apkUniqueId != null ? apkUniqueId.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemStoreSimpleApkModel_{"
        + "icon_String=" + icon
        + ", label_String=" + label
        + ", version_String=" + version
        + ", developer_String=" + developer
        + ", apkUniqueId_ApkUniqueId=" + apkUniqueId
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  public RvItemStoreSimpleApkModel setApkUniqueId(@NonNull ApkUniqueId apkUniqueId) {
    // The @NonNull annotation does not stop a null at runtime, so this explicit check throws
    // before bit 4 is set.
    if (apkUniqueId == null) {
      throw new IllegalArgumentException("apkUniqueId cannot be null");
    }
    this.assignedFlags.set(4);
    onMutation();
    this.apkUniqueId = apkUniqueId;
    return this;
  }
}
