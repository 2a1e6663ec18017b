/*
 * Describes one list row carrying an md5 string, a total size, an UloadStatus and an optional
 * delete callback, and binds them into an RvItemPatchUload view built in code. setMd5 and
 * setUloadStatus reject null and each mark a bit in flags. addTo checks those bits and throws if
 * either setter was never called, while totalSize may stay at its default of 0. The diff bind
 * compares each field with the model it replaces and pushes only the ones that differ. unbind
 * clears the delete callback from the view so a recycled view does not keep it.
 */
package ixviren;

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

import game.hero.data.entity.uload.UloadStatus;
import game.hero.ui.element.traditional.page.patch.uload.rv.RvItemPatchUload;

import java.util.BitSet;

public class IxviRenModel extends EpoxyModel<RvItemPatchUload>
    implements GeneratedModel<RvItemPatchUload> {
  /**
   * Records which required setters have run: bit 0 for setMd5 and bit 2 for setUloadStatus. addTo
   * reads these bits.
   */
  private final BitSet flags = new BitSet(4);

  private String md5;

  /**
   * Optional: stays 0 if setTotalSize is never called, and no flag tracks it.
   */
  private long totalSize = 0L;

  private UloadStatus uloadStatus;

  /**
   * Holds the wrapped click callback, or null when none was given, so it can be set directly on
   * the view.
   */
  private View.OnClickListener deleteClick = null;

  private OnModelBoundListener<IxviRenModel, RvItemPatchUload> onBind;

  private OnModelUnboundListener<IxviRenModel, RvItemPatchUload> onUnbind;

  private OnModelVisibilityStateChangedListener<IxviRenModel, RvItemPatchUload> onVisibilityChanged;

  @Override
  public void bind(RvItemPatchUload object, EpoxyModel previousModel) {
    if (!(previousModel instanceof IxviRenModel)) {
      bind(object);
      return;
    }
    IxviRenModel that = (IxviRenModel) previousModel;
    super.bind(object);
    // The callback is pushed only when it is added or removed, which matches its null-only
    // comparison in equals.
    if ((deleteClick == null) != (that.deleteClick == null)) {
      object.setDeleteClick(deleteClick);
    }
    // Status is compared with equals, so a new status object equal to the old one leaves the view
    // untouched.
    if (uloadStatus != null ? !uloadStatus.equals(that.uloadStatus) : that.uloadStatus != null) {
      object.setUloadStatus(uloadStatus);
    }
    if (totalSize != that.totalSize) {
      // Sizes are compared by value; 1024 after 1024 skips the call, while 1024 after 0 pushes it.
      object.setTotalSize(totalSize);
    }
    if (md5 != null ? !md5.equals(that.md5) : that.md5 != null) {
      object.setMd5(md5);
    }
  }

  @Override
  public RvItemPatchUload buildView(ViewGroup parent) {
    RvItemPatchUload view = new RvItemPatchUload(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public IxviRenModel setDeleteClick(OnModelClickListener<IxviRenModel, RvItemPatchUload> deleteClick) {
    onMutation();
    // A null argument clears the callback. Otherwise the listener is wrapped so it can act as a
    // View.OnClickListener that reports this model and its view back to the caller.
    if (deleteClick == null) {
      this.deleteClick = null;
    } else {
      this.deleteClick = new WrappedEpoxyModelClickListener<IxviRenModel, RvItemPatchUload>(deleteClick);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemPatchUload object, int position) {
    if (onBind != null) {
      onBind.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemPatchUload object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public IxviRenModel id(long id) {
    super.id(id);
    return this;
  }

  public IxviRenModel setLabel(@Nullable CharSequence value) {
    // The id is derived from the given text, so two rows given the same label end up with the same
    // id.
    super.id(value);
    return this;
  }

  public String getMd5() {
    return md5;
  }

  public IxviRenModel setMd5(String md5) {
    // Refusing null here means the flag checked in addTo always stands for a real value.
    if (md5 == null) {
      throw new IllegalArgumentException("md5 cannot be null");
    }
    // Marks md5 as supplied for the check in addTo.
    this.flags.set(0);
    onMutation();
    this.md5 = md5;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemPatchUload object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemPatchUload object) {
    if (onVisibilityChanged != null) {
      onVisibilityChanged.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public IxviRenModel setTotalSize(long totalSize) {
    onMutation();
    this.totalSize = totalSize;
    return this;
  }

  public IxviRenModel setUloadStatus(UloadStatus uloadStatus) {
    if (uloadStatus == null) {
      throw new IllegalArgumentException("uloadStatus cannot be null");
    }
    // Marks the status as supplied for the check in addTo.
    this.flags.set(2);
    onMutation();
    this.uloadStatus = uloadStatus;
    return this;
  }

  @Override
  public void unbind(RvItemPatchUload object) {
    super.unbind(object);
    if (onUnbind != null) {
      onUnbind.onModelUnbound(this, object);
    }
    // Clears the view's delete callback so a recycled view cannot fire this model's action.
    object.setDeleteClick(null);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void addTo(EpoxyController eb) {
    super.addTo(eb);
    addWithDebugValidation(eb);
    // These checks run after the model is handed to the controller. The status check comes first,
    // so a model missing both values reports setUloadStatus.
    if (!flags.get(2)) {
      throw new IllegalStateException("A value is required for setUloadStatus");
    }
    if (!flags.get(0)) {
      throw new IllegalStateException("A value is required for setMd5");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The row spans every column of the grid, for example all 4 of 4.
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof IxviRenModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    IxviRenModel that = (IxviRenModel) o;
    if ((onBind == null) != (that.onBind == null)) {
      return false;
    }
    if ((onUnbind == null) != (that.onUnbind == null)) {
      return false;
    }
    if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
      return false;
    }
    if (md5 != null ? !md5.equals(that.md5) : that.md5 != null) {
      return false;
    }
    if (totalSize != that.totalSize) {
      return false;
    }
    if (uloadStatus != null ? !uloadStatus.equals(that.uloadStatus) : that.uloadStatus != null) {
      return false;
    }
    // Only whether a delete callback exists matters here, because two wrapped listeners have no
    // useful equality.
    if ((deleteClick == null) != (that.deleteClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBind != null ? 1 : 0);
    _result = 31 * _result + (onUnbind != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChanged != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (md5 != null ? md5.hashCode() : 0);
    // Folds the 64-bit size into 32 bits. For totalSize = 2^32 + 5, the high word 1 XORs with the
    // low word 5 to give 4.
    _result = 31 * _result + (int) (totalSize ^ (totalSize >>> 32));
    _result = 31 * _result + (uloadStatus != null ? uloadStatus.hashCode() : 0);
    // Adds 1 or 0 for the callback, matching its null-only comparison in equals.
    _result = 31 * _result + (deleteClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemIxviRenModel_{"
        + "md5_String=" + md5
        + ", totalSize_Long=" + totalSize
        + ", uloadStatus_UloadStatus=" + uloadStatus
        + ", deleteClick_OnClickListener=" + deleteClick
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemPatchUload object) {
    super.bind(object);
    // A full bind pushes every field, including a null deleteClick, so a reused view loses the
    // callback from its previous row.
    object.setDeleteClick(deleteClick);
    object.setUloadStatus(uloadStatus);
    object.setTotalSize(totalSize);
    object.setMd5(md5);
  }
}
