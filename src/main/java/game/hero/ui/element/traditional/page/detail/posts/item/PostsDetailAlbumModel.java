/*
 * Describes one full-width album row in a post detail list for the Epoxy library. It holds a
 * required PostsDetailAlbumInfo and an optional click handler, builds a RvItemPostsDetailAlbum
 * view in code and pushes both values into that view on bind. setInfo must be called before the
 * model is added to a controller, or addTo throws. Each setter calls onMutation first, so changes
 * made after adding can be flagged. On a reused view, the two-argument bind compares against the
 * previous model and re-sets only what differs, and unbind clears the view's click handler.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import post.album.PostsDetailAlbumInfo;

import java.util.BitSet;

public class PostsDetailAlbumModel extends com.airbnb.epoxy.EpoxyModel<RvItemPostsDetailAlbum>
    implements com.airbnb.epoxy.GeneratedModel<RvItemPostsDetailAlbum> {
  /**
   * Bit 0 is set by setInfo and read by addTo to enforce that info was supplied.
   */
  private final BitSet requiredFlags = new BitSet(2);

  private PostsDetailAlbumInfo info;

  private View.OnClickListener btnClick = null;

  private com.airbnb.epoxy.OnModelBoundListener<PostsDetailAlbumModel, RvItemPostsDetailAlbum> boundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<PostsDetailAlbumModel, RvItemPostsDetailAlbum> unboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PostsDetailAlbumModel, RvItemPostsDetailAlbum> visibilityStateListener;

  @Override
  public void bind(RvItemPostsDetailAlbum object, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
    // A previous model of another type gives nothing to compare against, so every value is set
    // through the full bind.
    if (!(previouslyBoundModel instanceof PostsDetailAlbumModel)) {
      bind(object);
      return;
    }
    PostsDetailAlbumModel that = (PostsDetailAlbumModel) previouslyBoundModel;
    super.bind(object);
    // Info is re-set when equals finds a difference, including a change to or from null. The click
    // handler is re-set only when it appears or disappears, which matches how equals and hashCode
    // track it.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      object.setBtnClick(btnClick);
    }
  }

  /**
   * Wraps the Epoxy model click listener so the view can receive a plain View.OnClickListener; a
   * null argument clears the stored handler. onMutation runs before the field changes.
   */
  public PostsDetailAlbumModel setBtnClick(
      com.airbnb.epoxy.OnModelClickListener<PostsDetailAlbumModel, RvItemPostsDetailAlbum> btnClick) {
    onMutation();
    if (btnClick == null) {
      this.btnClick = null;
    } else {
      this.btnClick = new com.airbnb.epoxy.WrappedEpoxyModelClickListener<>(btnClick);
    }
    return this;
  }

  @Override
  public RvItemPostsDetailAlbum buildView(ViewGroup parent) {
    RvItemPostsDetailAlbum v = new RvItemPostsDetailAlbum(parent.getContext());
    // The view fills the parent's width and wraps its content height; margin params let it carry
    // margins.
    ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(params);
    return v;
  }

  @Override
  public void handlePostBind(RvItemPostsDetailAlbum object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change made during bind or by that listener is reported
    // with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder,
      RvItemPostsDetailAlbum object, int position) {
    // Compares the current state with the state recorded in addTo, so a setter called between
    // adding and binding fails here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PostsDetailAlbumModel id(long id) {
    super.id(id);
    return this;
  }

  public PostsDetailAlbumModel withId(
      @androidx.annotation.Nullable java.lang.CharSequence hash) {
    super.id(hash);
    return this;
  }

  public PostsDetailAlbumInfo getInfo() {
    return info;
  }

  public PostsDetailAlbumModel setInfo(PostsDetailAlbumInfo info) {
    // Null is rejected before the flag is set, so a failed call leaves addTo's requirement unmet.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemPostsDetailAlbum object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int state, RvItemPostsDetailAlbum object) {
    if (visibilityStateListener != null) {
      // The listener sees the new state before the base class handles it.
      visibilityStateListener.onVisibilityStateChanged(this, object, state);
    }
    super.onVisibilityStateChanged(state, object);
  }

  @Override
  public void unbind(RvItemPostsDetailAlbum object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Clears the handler so a recycled view no longer holds this model's listener.
    object.setBtnClick(null);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController validator) {
    super.addTo(validator);
    // Records the model's state for later validation before the required-field check; a missing
    // info throws here, while the controller builds its models.
    addWithDebugValidation(validator);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource exists, so the view always comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Returns the full span count, so in a grid the row takes the whole width.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PostsDetailAlbumModel)) {
      return false;
    }
    // After the base id checks, the three listeners and btnClick are compared only by presence,
    // not identity; info is compared with equals.
    if (!super.equals(o)) {
      return false;
    }
    PostsDetailAlbumModel that = (PostsDetailAlbumModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each present listener or handler adds 1 and info adds its own hash. With a
    // base hash of 1, no listeners, an info hash of 2 and a handler set, the steps give 31, 961,
    // 29791, 923521, 28629153 and then 887503744.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // constant slot, always zero
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (btnClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemPostsDetailAlbumModel_{"
        + "info_PostsDetailAlbumInfo=" + info
        + ", btnClick_OnClickListener=" + btnClick
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemPostsDetailAlbum object) {
    super.bind(object);
    // Both values are set without comparison; a null btnClick is passed through as is.
    object.setInfo(info);
    object.setBtnClick(btnClick);
  }
}
