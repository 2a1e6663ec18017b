/*
 * Describes one full-width group row in a post detail list for the Epoxy library. It holds a
 * required PostsDetailGroupInfo and an optional button click handler, builds a
 * RvItemPostsDetailGroup view in code and sets both on the view during bind. A caller must call
 * setInfo before adding the model to a controller, or addTo throws; setters call onMutation so
 * Epoxy can catch changes made after adding. When a view is reused, the two-argument bind re-sets
 * info only if it changed and the handler only if it appeared or disappeared, and unbind clears
 * the handler.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import game.hero.data.entity.posts.detail.PostsDetailGroupInfo;

import java.util.BitSet;

public class PostsDetailGroupModel extends com.airbnb.epoxy.EpoxyModel<RvItemPostsDetailGroup>
    implements com.airbnb.epoxy.GeneratedModel<RvItemPostsDetailGroup> {
  /**
   * Bit 0 is set by setInfo and checked by addTo.
   */
  private final BitSet requiredFlags = new BitSet(2);

  private PostsDetailGroupInfo info;

  /**
   * Holds the wrapped form of the model click listener; it stays null until setBtnClick gets a
   * non-null listener.
   */
  private View.OnClickListener btnClick = null;

  private com.airbnb.epoxy.OnModelBoundListener<PostsDetailGroupModel, RvItemPostsDetailGroup> boundListener;

  private OnModelUnboundListener<PostsDetailGroupModel, RvItemPostsDetailGroup> unboundListener;

  private OnModelVisibilityStateChangedListener<PostsDetailGroupModel, RvItemPostsDetailGroup> visibilityStateListener;

  @Override
  public void bind(RvItemPostsDetailGroup object, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
    // A previous model of another type cannot be diffed, so the full bind sets every value.
    if (!(previouslyBoundModel instanceof PostsDetailGroupModel)) {
      bind(object);
      return;
    }
    PostsDetailGroupModel that = (PostsDetailGroupModel) previouslyBoundModel;
    super.bind(object);
    // Info is compared with equals, so an equal but distinct object does not trigger setInfo. The
    // handler is compared only by presence, as in equals.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      object.setBtnClick(btnClick);
    }
  }

  /**
   * Wraps the Epoxy model click listener into a View.OnClickListener; a null argument clears the
   * field. onMutation runs before the change.
   */
  public PostsDetailGroupModel setBtnClick(
      com.airbnb.epoxy.OnModelClickListener<PostsDetailGroupModel, RvItemPostsDetailGroup> btnClick) {
    onMutation();
    if (btnClick == null) {
      this.btnClick = null;
    } else {
      this.btnClick = new com.airbnb.epoxy.WrappedEpoxyModelClickListener<>(btnClick);
    }
    return this;
  }

  @Override
  public RvItemPostsDetailGroup buildView(ViewGroup parent) {
    RvItemPostsDetailGroup v = new RvItemPostsDetailGroup(parent.getContext());
    // The view fills the parent's width and wraps its content height.
    ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(params);
    return v;
  }

  @Override
  public void handlePostBind(RvItemPostsDetailGroup object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The bound listener runs before this check, so changes it makes to the model are caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder,
      RvItemPostsDetailGroup object, int position) {
    // Compares against the state recorded in addTo and fails if a setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PostsDetailGroupModel id(long id) {
    super.id(id);
    return this;
  }

  public PostsDetailGroupModel withId(
      @androidx.annotation.Nullable java.lang.CharSequence hash) {
    super.id(hash);
    return this;
  }

  public PostsDetailGroupInfo getInfo() {
    return info;
  }

  public PostsDetailGroupModel setInfo(PostsDetailGroupInfo info) {
    // Null is rejected before the flag is set, so the requirement in addTo stays unmet.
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
      int visibleWidth, RvItemPostsDetailGroup object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int state, RvItemPostsDetailGroup object) {
    // The listener is told of the state change before the base class handles it.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, state);
    }
    super.onVisibilityStateChanged(state, object);
  }

  @Override
  public void unbind(RvItemPostsDetailGroup object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Clears the handler so a recycled view does not keep this model's listener.
    object.setBtnClick(null);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController validator) {
    super.addTo(validator);
    // Records the state for later validation, then throws if setInfo was never called; the error
    // surfaces while the controller builds its models.
    addWithDebugValidation(validator);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource exists; the view is always built by buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Always uses the full span count, so the row takes a whole grid line.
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
    if (!(o instanceof PostsDetailGroupModel)) {
      return false;
    }
    // Beyond the base checks, listeners and btnClick count only by presence and info by equals.
    if (!super.equals(o)) {
      return false;
    }
    PostsDetailGroupModel that = (PostsDetailGroupModel) o;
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
    // With a base hash of 0, a bound listener, an info hash of 5 and no handler, the steps give 1,
    // 31, 961, 29791, 923526 and then 28629306.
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
    // Prints info and the wrapped handler, then the base model's own text.
    return "RvItemPostsDetailGroupModel_{"
        + "info_PostsDetailGroupInfo=" + info
        + ", btnClick_OnClickListener=" + btnClick
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemPostsDetailGroup object) {
    super.bind(object);
    // Both values are set without comparison; a null btnClick is passed to the view as is.
    object.setInfo(info);
    object.setBtnClick(btnClick);
  }
}
