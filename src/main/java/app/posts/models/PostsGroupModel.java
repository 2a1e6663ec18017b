/*
 * Describes one full-width row in an Epoxy RecyclerView list: it holds a PostsGroupInfo and an
 * optional delete callback, builds an RvItemCreatePostsGroup view in code, and pushes both values
 * into that view when bound. The setters record changes through onMutation. setInfo also marks bit
 * 0 of the assigned-attributes set, and addTo checks that bit, so a model without info cannot join
 * a controller. equals and hashCode drive change detection. The two-argument bind then updates
 * only what differs from the previous model, and unbind clears the callback from the recycled
 * view.
 */
package app.posts.models;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import game.hero.data.entity.posts.PostsGroupInfo;
import game.hero.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsGroup;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for views of type RvItemCreatePostsGroup.
 */
public class PostsGroupModel extends EpoxyModel<RvItemCreatePostsGroup>
        implements GeneratedModel<RvItemCreatePostsGroup> {
  /**
   * Optional hooks run after bind, on visibility-state changes and on unbind; equals and hashCode
   * compare them only by whether each is null.
   */
  private OnModelBoundListener<PostsGroupModel, RvItemCreatePostsGroup> onBindListener_EpoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PostsGroupModel, RvItemCreatePostsGroup> onVisibilityStateChangedListener_EpoxyGeneratedModel;
  private OnModelUnboundListener<PostsGroupModel, RvItemCreatePostsGroup> onVisibilityChangedListener_EpoxyGeneratedModel;
  /**
   * Tracks which required setters have run; bit 0 is set by setInfo and read by addTo.
   */
  private final BitSet assignedAttributes_EpoxyGeneratedModel = new BitSet(2);

  private PostsGroupInfo info;

  /**
   * Nullable delete callback handed straight to the view; unbind resets the view's copy to null.
   */
  @Nullable
  private Function0<Unit> delClick;

  public PostsGroupModel() {
    delClick = null;
  }

  /**
   * Partial bind, used when the same item is redrawn with a new model. If the old model is another
   * type it falls back to the full bind; otherwise it only calls the view setters whose values
   * differ. For example, if info changed but both models hold a non-null delClick, only setInfo
   * runs.
   */
  @Override
  public void bind(RvItemCreatePostsGroup viewToBind,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof PostsGroupModel)) {
      bind(viewToBind);
      return;
    }
    PostsGroupModel that = (PostsGroupModel) previousModel;
    super.bind(viewToBind);
    // Only the null-ness of the callback is compared, so replacing one non-null lambda with
    // another does not reach the view here.
    if ((delClick == null) != (that.delClick == null)) {
      viewToBind.setDelClick(delClick);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      viewToBind.setInfo(info);
    }
  }

  /**
   * Creates the view in code, taking the parent's full width with a height that wraps its content.
   */
  @Override
  public RvItemCreatePostsGroup buildView(ViewGroup parent) {
    RvItemCreatePostsGroup view = new RvItemCreatePostsGroup(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * This model has no layout resource because buildView makes the view, so any caller that asks
   * for one gets an exception.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * onMutation runs first so that a change made after the model is added to a controller is
   * caught. delClick is optional, so no assigned bit is recorded.
   */
  public PostsGroupModel setDelClick(@Nullable Function0<Unit> delClick) {
    onMutation();
    this.delClick = delClick;
    return this;
  }

  /**
   * Fills the whole row in a grid: with a span count of 3 the result is 3, so no other item shares
   * the row.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Runs the bound listener, then checks that the model's hash still matches the one recorded when
   * it was added, failing if the listener or the bind changed it.
   */
  @Override
  public void handlePostBind(RvItemCreatePostsGroup object, int position) {
    if (onBindListener_EpoxyGeneratedModel != null) {
      onBindListener_EpoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemCreatePostsGroup object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public PostsGroupModel id(long id) {
    super.id(id);
    return this;
  }

  public PostsGroupModel setId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * info is required and may not be null; the null check comes before the bit is set, so a failing
   * call leaves the model unmarked.
   */
  public PostsGroupModel setInfo(PostsGroupInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.assignedAttributes_EpoxyGeneratedModel.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float zoomRatio, float playRatio, int left, int top,
      RvItemCreatePostsGroup object) {
    super.onVisibilityChanged(zoomRatio, playRatio, left, top, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemCreatePostsGroup object) {
    if (onVisibilityStateChangedListener_EpoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Clears the callback after the unbound listener runs, so a recycled view keeps no action from
   * this model.
   */
  @Override
  public void unbind(RvItemCreatePostsGroup object) {
    super.unbind(object);
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) {
      onVisibilityChangedListener_EpoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setDelClick(null);
  }

  /**
   * Hands the model to the controller, then requires that setInfo was called, throwing
   * IllegalStateException otherwise.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_EpoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  /**
   * Compares superclass state, listener presence, info by value and delClick by presence; Epoxy's
   * diffing uses this to decide whether a row needs rebinding.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PostsGroupModel)) return false;
    if (!super.equals(o)) return false;
    PostsGroupModel that = (PostsGroupModel) o;
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) return false;
    if ((onVisibilityStateChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_EpoxyGeneratedModel == null)) return false;
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) return false;
    if (info != null ? !info.equals(that.info) : that.info != null) return false;
    if ((delClick == null) != (that.delClick == null)) return false;
    return true;
  }

  /**
   * Mirrors equals: info contributes its own hash, while each listener and delClick add only 1 or
   * 0, so swapping one callback for another leaves the hash unchanged.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (delClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemCreatePostsGroupModel_{"
        + "info_PostsGroupInfo=" + info
        + "}"
        + super.toString();
  }

  /**
   * Full bind for a fresh view or for a model of another type: sets the callback and info
   * unconditionally.
   */
  @Override
  public void bind(RvItemCreatePostsGroup object) {
    super.bind(object);
    object.setDelClick(delClick);
    object.setInfo(info);
  }
}
