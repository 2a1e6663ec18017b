/*
 * Describes one full-width image row in an Epoxy list, built in code as an RvItemCreatePostsImg.
 * The image comes from one of two sources, a local Uri or an OssImageInfo, tracked by bits 0 and 1
 * of the assigned-attributes set; setting one source clears the other's bit and field. An upload
 * status (bit 2) is also required, and addTo rejects a model that lacks an image or a status.
 * Retry and delete clicks are optional and wrapped into View.OnClickListener values. The
 * two-argument bind uses the source bits to pick the image setter and pushes only changed values
 * to the view.
 */
package app.posts.models;

import android.net.Uri;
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

import game.hero.data.entity.media.OssImageInfo;
import game.hero.data.entity.uload.UloadStatus;
import game.hero.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsImg;

import java.util.BitSet;

/**
 * Epoxy model for views of type RvItemCreatePostsImg.
 */
public class PostsImgModel extends EpoxyModel<RvItemCreatePostsImg>
        implements GeneratedModel<RvItemCreatePostsImg> {
  private OnModelBoundListener<PostsImgModel, RvItemCreatePostsImg> onBindListener_EpoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PostsImgModel, RvItemCreatePostsImg> onVisibilityStateChangedListener_EpoxyGeneratedModel;
  private OnModelUnboundListener<PostsImgModel, RvItemCreatePostsImg> onVisibilityChangedListener_EpoxyGeneratedModel;
  /**
   * Bits 0 and 1 mark which image source is set, and bit 2 marks the upload status; only these
   * three bits are read or written here.
   */
  private final BitSet assignedAttributes_EpoxyGeneratedModel = new BitSet(5);

  private Uri imageUri;

  private OssImageInfo ossImage;

  private UloadStatus uloadStatus;

  /**
   * Optional listeners stored in wrapped form; equals, hashCode and the partial bind look only at
   * whether each is null.
   */
  @Nullable
  private View.OnClickListener retryClick;

  @Nullable
  private View.OnClickListener delClick;

  public PostsImgModel() {
    retryClick = null;
    delClick = null;
  }

  /**
   * Partial bind against the previous model for the same item; a model of a different type falls
   * back to the full bind.
   */
  @Override
  public void bind(RvItemCreatePostsImg viewToBind,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof PostsImgModel)) {
      bind(viewToBind);
      return;
    }
    PostsImgModel that = (PostsImgModel) previousModel;
    super.bind(viewToBind);
    // The image follows the source bits. When the old model used the same source kind, the values
    // are compared first; otherwise the setter runs unconditionally. For example, if the old model
    // held a Uri and the new one an OssImageInfo, bit 0 is clear, bit 1 is set and the old model
    // lacks bit 1, so setImage(ossImage) is called.
    if (assignedAttributes_EpoxyGeneratedModel.get(0)) {
      if (that.assignedAttributes_EpoxyGeneratedModel.get(0)) {
        if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) {
          viewToBind.setImage(imageUri);
        }
      } else {
        viewToBind.setImage(imageUri);
      }
    } else if (assignedAttributes_EpoxyGeneratedModel.get(1)) {
      if (that.assignedAttributes_EpoxyGeneratedModel.get(1)) {
        if (ossImage != null ? !ossImage.equals(that.ossImage) : that.ossImage != null) {
          viewToBind.setImage(ossImage);
        }
      } else {
        viewToBind.setImage(ossImage);
      }
    }
    // Click listeners are compared by presence only, so a new non-null listener replacing an old
    // non-null one is not pushed here.
    if ((delClick == null) != (that.delClick == null)) {
      viewToBind.setDelClick(delClick);
    }
    // uloadStatus is compared by value and sent to the view only when it differs.
    if (uloadStatus != null ? !uloadStatus.equals(that.uloadStatus) : that.uloadStatus != null) {
      viewToBind.setUloadStatus(uloadStatus);
    }
    if ((retryClick == null) != (that.retryClick == null)) {
      viewToBind.setRetryClick(retryClick);
    }
  }

  @Override
  public RvItemCreatePostsImg buildView(ViewGroup parent) {
    RvItemCreatePostsImg view = new RvItemCreatePostsImg(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Wraps the model-aware click callback into a View.OnClickListener that the view accepts; null
   * clears the field. onMutation comes first so that changes after adding are caught.
   */
  public PostsImgModel setDelClick(
      @Nullable OnModelClickListener<PostsImgModel, RvItemCreatePostsImg> delClick) {
    onMutation();
    if (delClick == null) {
      this.delClick = null;
    } else {
      this.delClick = new WrappedEpoxyModelClickListener<PostsImgModel, RvItemCreatePostsImg>(delClick);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemCreatePostsImg object, int position) {
    if (onBindListener_EpoxyGeneratedModel != null) {
      onBindListener_EpoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemCreatePostsImg object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public PostsImgModel id(long id) {
    super.id(id);
    return this;
  }

  public PostsImgModel setId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Selects the Uri source. It rejects null, sets bit 0, clears bit 1 and drops any OssImageInfo,
   * so only one source is stored at a time.
   */
  public PostsImgModel setImageUri(Uri imageUri) {
    if (imageUri == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    this.assignedAttributes_EpoxyGeneratedModel.set(0);
    this.assignedAttributes_EpoxyGeneratedModel.clear(1);
    this.ossImage = null;
    onMutation();
    this.imageUri = imageUri;
    return this;
  }

  /**
   * Selects the OssImageInfo source, mirroring setImageUri: bit 1 is set, bit 0 is cleared and the
   * Uri is dropped.
   */
  public PostsImgModel setOssImage(OssImageInfo ossImage) {
    if (ossImage == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    this.assignedAttributes_EpoxyGeneratedModel.set(1);
    this.assignedAttributes_EpoxyGeneratedModel.clear(0);
    this.imageUri = null;
    onMutation();
    this.ossImage = ossImage;
    return this;
  }

  /**
   * Returns null when the Uri source is active or no image was set.
   */
  public OssImageInfo getOssImage() {
    return this.ossImage;
  }

  public Uri getImageUri() {
    return this.imageUri;
  }

  @Override
  public void onVisibilityChanged(float zoomRatio, float playRatio, int left, int top,
      RvItemCreatePostsImg object) {
    super.onVisibilityChanged(zoomRatio, playRatio, left, top, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemCreatePostsImg object) {
    if (onVisibilityStateChangedListener_EpoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Follows the same wrapping rule as setDelClick: null clears the field and any other callback is
   * wrapped.
   */
  public PostsImgModel setRetryClick(
      @Nullable OnModelClickListener<PostsImgModel, RvItemCreatePostsImg> retryClick) {
    onMutation();
    if (retryClick == null) {
      this.retryClick = null;
    } else {
      this.retryClick = new WrappedEpoxyModelClickListener<PostsImgModel, RvItemCreatePostsImg>(retryClick);
    }
    return this;
  }

  /**
   * Required upload status; null is rejected before bit 2 is set, so a failed call never counts as
   * assigned.
   */
  public PostsImgModel setUloadStatus(UloadStatus uloadStatus) {
    if (uloadStatus == null) {
      throw new IllegalArgumentException("uloadStatus cannot be null");
    }
    this.assignedAttributes_EpoxyGeneratedModel.set(2);
    onMutation();
    this.uloadStatus = uloadStatus;
    return this;
  }

  /**
   * Clears both click listeners on the recycled view after the unbound listener runs.
   */
  @Override
  public void unbind(RvItemCreatePostsImg object) {
    super.unbind(object);
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) {
      onVisibilityChangedListener_EpoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setRetryClick(null);
    object.setDelClick(null);
  }

  /**
   * After adding, requires at least one image source and an upload status; an image without a
   * status, or a status without an image, throws IllegalStateException.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_EpoxyGeneratedModel.get(0) && !assignedAttributes_EpoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for img");
    }
    if (!assignedAttributes_EpoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setUloadStatus");
    }
  }

  /**
   * Both image fields are compared by value. Because each image setter nulls the other source, two
   * models that use different sources are unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PostsImgModel)) return false;
    if (!super.equals(o)) return false;
    PostsImgModel that = (PostsImgModel) o;
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) return false;
    if ((onVisibilityStateChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_EpoxyGeneratedModel == null)) return false;
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) return false;
    if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) return false;
    if (ossImage != null ? !ossImage.equals(that.ossImage) : that.ossImage != null) return false;
    if (uloadStatus != null ? !uloadStatus.equals(that.uloadStatus) : that.uloadStatus != null) return false;
    if ((retryClick == null) != (that.retryClick == null)) return false;
    if ((delClick == null) != (that.delClick == null)) return false;
    return true;
  }

  /**
   * Combines the superclass hash with listener presence (1 or 0), the hashes of both image fields
   * and the status, and the presence of each click.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
    result = 31 * result + (ossImage != null ? ossImage.hashCode() : 0);
    result = 31 * result + (uloadStatus != null ? uloadStatus.hashCode() : 0);
    result = 31 * result + (retryClick != null ? 1 : 0);
    result = 31 * result + (delClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemCreatePostsImgModel_{"
        + "image_Uri=" + imageUri
        + ", image_OssImageInfo=" + ossImage
        + ", uloadStatus_UloadStatus=" + uloadStatus
        + ", retryClick_OnClickListener=" + retryClick
        + ", delClick_OnClickListener=" + delClick
        + "}"
        + super.toString();
  }

  /**
   * Full bind: if bit 0 is set the Uri is sent, otherwise the OssImageInfo is sent; delete, status
   * and retry are then set unconditionally.
   */
  @Override
  public void bind(RvItemCreatePostsImg object) {
    super.bind(object);
    if (assignedAttributes_EpoxyGeneratedModel.get(0)) {
      object.setImage(imageUri);
    } else {
      object.setImage(ossImage);
    }
    object.setDelClick(delClick);
    object.setUloadStatus(uloadStatus);
    object.setRetryClick(retryClick);
  }
}
