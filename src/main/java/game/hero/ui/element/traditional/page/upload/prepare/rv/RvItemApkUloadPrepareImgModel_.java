/*
 * Describes one image tile in an upload preparation list for an Epoxy controller: an image Uri,
 * its upload status, and optional delete and retry listeners, set on an RvItemApkUloadPrepareImg
 * view. image and uloadStatus reject null and must both be set before addTo succeeds. The
 * two-argument bind is not overridden, so every bind pushes all four properties to the view.
 * Setters call onMutation, so changes after adding are caught before and after bind, and unbind
 * detaches both listeners.
 */
package game.hero.ui.element.traditional.page.upload.prepare.rv;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import game.hero.data.entity.uload.image.ImageUloadStatus;
import java.util.BitSet;

/**
 * Generated file. Model for {@link RvItemApkUloadPrepareImg}.
 */
public class RvItemApkUloadPrepareImgModel_ extends EpoxyModel<RvItemApkUloadPrepareImg> implements GeneratedModel<RvItemApkUloadPrepareImg> {
  /**
   * Bits 0 to 3 track image, uloadStatus, delClick and retryClick; addTo requires the first two.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  private Uri image_Uri;

  private ImageUloadStatus uloadStatus_ImageUloadStatus;

  private View.OnClickListener delClick_OnClickListener = (View.OnClickListener) null;

  private View.OnClickListener retryClick_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    // Registers first, then throws if image or uloadStatus was never set.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setImage");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setUloadStatus");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemApkUloadPrepareImg object, final int position) {
    // Throws if a setter ran between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemApkUloadPrepareImg object) {
    // Every property is pushed on each bind, including the listeners.
    super.bind(object);
    object.setImage(image_Uri);
    object.setUloadStatus(uloadStatus_ImageUloadStatus);
    object.setDelClick(delClick_OnClickListener);
    object.setRetryClick(retryClick_OnClickListener);
  }

  @Override
  public void handlePostBind(final RvItemApkUloadPrepareImg object, int position) {
    // Only validates, since no bound listener can be registered.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemApkUloadPrepareImg object) {
    super.unbind(object);
    // Both listeners are replaced with null so the unbound view no longer gets this model's
    // callbacks.
    object.setDelClick((View.OnClickListener) null);
    object.setRetryClick((View.OnClickListener) null);
  }

  @Override
  public RvItemApkUloadPrepareImg buildView(ViewGroup parent) {
    // Built in code with content-sized width and height, unlike the full-width rows;
    // getDefaultLayout therefore throws.
    RvItemApkUloadPrepareImg v = new RvItemApkUloadPrepareImg(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemApkUloadPrepareImgModel_ image(@NonNull Uri image) {
    // Rejects null before touching any state, so a failed call leaves the model unchanged.
    if (image == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.image_Uri = image;
    return this;
  }

  @NonNull
  public Uri image() {
    return image_Uri;
  }

  public RvItemApkUloadPrepareImgModel_ uloadStatus(@NonNull ImageUloadStatus uloadStatus) {
    // Same null guard, keeping the status non-null once assigned.
    if (uloadStatus == null) {
      throw new IllegalArgumentException("uloadStatus cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.uloadStatus_ImageUloadStatus = uloadStatus;
    return this;
  }

  /**
   * Returns null before the first uloadStatus call.
   */
  @NonNull
  public ImageUloadStatus uloadStatus() {
    return uloadStatus_ImageUloadStatus;
  }

  public RvItemApkUloadPrepareImgModel_ delClick(@Nullable final OnModelClickListener<RvItemApkUloadPrepareImgModel_, RvItemApkUloadPrepareImg> delClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    // Null clears the delete listener; otherwise it is wrapped so it can be stored as a
    // View.OnClickListener.
    this.delClick_OnClickListener = delClick == null ? null : new WrappedEpoxyModelClickListener(delClick);
    return this;
  }

  public RvItemApkUloadPrepareImgModel_ retryClick(@Nullable final OnModelClickListener<RvItemApkUloadPrepareImgModel_, RvItemApkUloadPrepareImg> retryClick) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    // Same wrapping for the retry listener, tracked in bit 3.
    this.retryClick_OnClickListener = retryClick == null ? null : new WrappedEpoxyModelClickListener(retryClick);
    return this;
  }

  @Override
  public RvItemApkUloadPrepareImgModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout resources do not apply because buildView creates the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemApkUloadPrepareImgModel_) || !super.equals(o)) {
      return false;
    }
    RvItemApkUloadPrepareImgModel_ that = (RvItemApkUloadPrepareImgModel_) o;
    // Uri and status use null-safe equality; the listeners match when both are absent or both
    // present.
    return (image_Uri != null ? image_Uri.equals(that.image_Uri) : that.image_Uri == null)
        && (uloadStatus_ImageUloadStatus != null ? uloadStatus_ImageUloadStatus.equals(that.uloadStatus_ImageUloadStatus) : that.uloadStatus_ImageUloadStatus == null)
        && (delClick_OnClickListener == null) == (that.delClick_OnClickListener == null)
        && (retryClick_OnClickListener == null) == (that.retryClick_OnClickListener == null);
  }

  @Override
  public int hashCode() {
    // 31-multiplier fold with each listener adding 1 when present, so two tiles with the same
    // image and status differ only by listener presence.
    int _result = super.hashCode();
    _result = 31 * _result + (image_Uri != null ? image_Uri.hashCode() : 0);
    _result = 31 * _result + (uloadStatus_ImageUloadStatus != null ? uloadStatus_ImageUloadStatus.hashCode() : 0);
    _result = 31 * _result + (delClick_OnClickListener != null ? 1 : 0);
    _result = 31 * _result + (retryClick_OnClickListener != null ? 1 : 0);
    return _result;
  }
}
