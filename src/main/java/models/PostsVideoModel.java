/*
 * Epoxy model that builds an RvItemCreatePostsVideo in code and binds a cover, an upload status
 * and two click callbacks. The cover setters keep the two cover fields exclusive, addTo demands
 * one of them plus a status, and bind passes on whichever cover is present. Click callbacks are
 * stored as view listeners wrapping Epoxy's model-click interface and are dropped on unbind. The
 * chained setters call onMutation, and the bind-time checks compare the hash against the add-time
 * hash, so all values must be set before adding.
 */
package models;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import game.hero.data.entity.media.OssImageInfo;
import game.hero.data.entity.uload.UloadStatus;
import game.hero.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsVideo;

/**
 * Epoxy model for views of type RvItemCreatePostsVideo: a picked video's cover (localCover) or a
 * stored one's (remoteCover), the last setter wins; its upload status, retry and delete clicks.
 */
public class PostsVideoModel extends EpoxyModel<RvItemCreatePostsVideo>
        implements GeneratedModel<RvItemCreatePostsVideo> {
  private Uri localCover;

  private OssImageInfo remoteCover;

  private UloadStatus uloadStatus;

  @Nullable
  private View.OnClickListener retryClick;

  @Nullable
  private View.OnClickListener delClick;

  @Override
  public RvItemCreatePostsVideo buildView(ViewGroup parent) {
    RvItemCreatePostsVideo view = new RvItemCreatePostsVideo(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemCreatePostsVideo object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(RvItemCreatePostsVideo object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  public PostsVideoModel setId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Passing null clears both covers, which then makes addTo throw.
   */
  public PostsVideoModel setLocalCover(Uri localCover) {
    onMutation();
    this.localCover = localCover;
    this.remoteCover = null;
    return this;
  }

  public PostsVideoModel setRemoteCover(OssImageInfo remoteCover) {
    onMutation();
    this.remoteCover = remoteCover;
    this.localCover = null;
    return this;
  }

  /**
   * A null status throws here at once; a status never set throws later in addTo.
   */
  public PostsVideoModel setUloadStatus(UloadStatus uloadStatus) {
    if (uloadStatus == null) {
      throw new IllegalArgumentException("uloadStatus cannot be null");
    }
    onMutation();
    this.uloadStatus = uloadStatus;
    return this;
  }

  public PostsVideoModel setRetryClick(
      @Nullable OnModelClickListener<PostsVideoModel, RvItemCreatePostsVideo> retryClick) {
    onMutation();
    // WrappedEpoxyModelClickListener hands this model and the bound view to retryClick on each
    // click; null removes the listener.
    this.retryClick = retryClick == null ? null : new WrappedEpoxyModelClickListener<>(retryClick);
    return this;
  }

  public PostsVideoModel setDelClick(
      @Nullable OnModelClickListener<PostsVideoModel, RvItemCreatePostsVideo> delClick) {
    onMutation();
    this.delClick = delClick == null ? null : new WrappedEpoxyModelClickListener<>(delClick);
    return this;
  }

  /**
   * Either cover is enough; only both being null throws.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (localCover == null && remoteCover == null) {
      throw new IllegalStateException("A value is required for cover");
    }
    if (uloadStatus == null) {
      throw new IllegalStateException("A value is required for setUloadStatus");
    }
  }

  @Override
  public void bind(RvItemCreatePostsVideo object) {
    super.bind(object);
    // Example: setRemoteCover(r) then setLocalCover(u) leaves localCover u and remoteCover null,
    // so the view gets setLocalCover(u); with only r set it gets setRemoteCover(r).
    if (localCover != null) {
      object.setLocalCover(localCover);
    } else {
      object.setRemoteCover(remoteCover);
    }
    object.setUloadStatus(uloadStatus);
    object.setRetryClick(retryClick);
    object.setDelClick(delClick);
  }

  /**
   * Both listeners are cleared so a recycled view does not keep calling this model's callbacks.
   */
  @Override
  public void unbind(RvItemCreatePostsVideo object) {
    super.unbind(object);
    object.setRetryClick(null);
    object.setDelClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PostsVideoModel) || !super.equals(o)) return false;
    PostsVideoModel that = (PostsVideoModel) o;
    if (localCover != null ? !localCover.equals(that.localCover) : that.localCover != null) return false;
    if (remoteCover != null ? !remoteCover.equals(that.remoteCover) : that.remoteCover != null) return false;
    if (uloadStatus != null ? !uloadStatus.equals(that.uloadStatus) : that.uloadStatus != null) return false;
    // Listeners count only by being set or not, so new wrapper instances on each build do not make
    // the model differ.
    return (retryClick == null) == (that.retryClick == null) && (delClick == null) == (that.delClick == null);
  }

  /**
   * Fields fold in order with factor 31; each listener adds 1 when set, so only its presence
   * affects the hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (localCover != null ? localCover.hashCode() : 0);
    result = 31 * result + (remoteCover != null ? remoteCover.hashCode() : 0);
    result = 31 * result + (uloadStatus != null ? uloadStatus.hashCode() : 0);
    result = 31 * result + (retryClick != null ? 1 : 0);
    return 31 * result + (delClick != null ? 1 : 0);
  }

  /**
   * The listeners are left out of the text.
   */
  @Override
  public String toString() {
    return "PostsVideoModel{localCover=" + localCover + ", remoteCover=" + remoteCover
        + ", uloadStatus=" + uloadStatus + "}" + super.toString();
  }
}
