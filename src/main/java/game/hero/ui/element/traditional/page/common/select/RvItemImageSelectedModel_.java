/*
 * Epoxy model that builds an RvItemImageSelected in code. It holds one image, either a local Uri
 * or an OssImageInfo, plus a click listener and a delete-click listener. The two image setters
 * clear each other, and bind passes whichever image is set to the matching overload. Listeners are
 * applied on bind and removed on unbind. equals and hashCode compare images by value and listeners
 * only by whether they are present.
 */
package game.hero.ui.element.traditional.page.common.select;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import game.hero.data.entity.media.OssImageInfo;
import java.util.Objects;

/**
 * Generated file. Model for {@link RvItemImageSelected}.
 */
public class RvItemImageSelectedModel_ extends EpoxyModel<RvItemImageSelected> implements GeneratedModel<RvItemImageSelected> {
  /**
   * At most one of image_Uri and image_OssImageInfo is non-null, because each image setter nulls
   * the other.
   */
  private Uri image_Uri;

  private OssImageInfo image_OssImageInfo;

  private View.OnClickListener click_OnClickListener;

  private View.OnClickListener deleteClick_OnClickListener;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemImageSelected object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RvItemImageSelected object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RvItemImageSelected buildView(ViewGroup parent) {
    RvItemImageSelected v = new RvItemImageSelected(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public RvItemImageSelectedModel_ id(@Nullable CharSequence key) {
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
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void bind(final RvItemImageSelected object) {
    super.bind(object);
    // The Uri wins when it is set; otherwise the OssImageInfo overload runs, with null if neither
    // setter was called. For example, image(uri) followed by image(info) leaves only info, so
    // setImage(info) runs.
    if (image_Uri != null) {
      object.setImage(image_Uri);
    } else {
      object.setImage(image_OssImageInfo);
    }
    object.setClick(click_OnClickListener);
    object.setDeleteClick(deleteClick_OnClickListener);
  }

  @Override
  public void unbind(RvItemImageSelected object) {
    super.unbind(object);
    object.setClick((View.OnClickListener) null);
    // The image stays on the view and only the two listeners are dropped, so a recycled view
    // cannot fire a previous model's callbacks.
    object.setDeleteClick((View.OnClickListener) null);
  }

  public RvItemImageSelectedModel_ image(Uri image) {
    // onMutation runs before the fields change, so Epoxy's check can reject changes to a model
    // that was already added.
    onMutation();
    this.image_OssImageInfo = null;
    this.image_Uri = image;
    return this;
  }

  public RvItemImageSelectedModel_ image(OssImageInfo image) {
    onMutation();
    this.image_Uri = null;
    this.image_OssImageInfo = image;
    return this;
  }

  public RvItemImageSelectedModel_ click(@Nullable View.OnClickListener click) {
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  public RvItemImageSelectedModel_ deleteClick(@Nullable View.OnClickListener deleteClick) {
    onMutation();
    this.deleteClick_OnClickListener = deleteClick;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemImageSelectedModel_) || !super.equals(o)) {
      return false;
    }
    RvItemImageSelectedModel_ that = (RvItemImageSelectedModel_) o;
    // A new image makes the models unequal and triggers a rebind, while replacing one non-null
    // listener with another does not.
    return Objects.equals(image_Uri, that.image_Uri) && Objects.equals(image_OssImageInfo, that.image_OssImageInfo)
        && (click_OnClickListener == null) == (that.click_OnClickListener == null)
        && (deleteClick_OnClickListener == null) == (that.deleteClick_OnClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + Objects.hashCode(image_Uri);
    result = 31 * result + Objects.hashCode(image_OssImageInfo);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return 31 * result + (deleteClick_OnClickListener != null ? 1 : 0);
  }
}
