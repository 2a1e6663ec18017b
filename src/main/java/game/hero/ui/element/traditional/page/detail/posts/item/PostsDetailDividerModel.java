/*
 * Describes a full-width divider row in a post detail list for the Epoxy library. It carries no
 * data of its own, so binding only runs the base class, and the row's look comes from the
 * RvItemPostsDetailDivider view that buildView creates in code. Two dividers differ only by
 * base-class state, such as the id set through id or withId, or by which of the three lifecycle
 * listeners are present. addTo makes no required-field check, and unbind has no handler to clear.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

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

public class PostsDetailDividerModel extends EpoxyModel<RvItemPostsDetailDivider> implements GeneratedModel<RvItemPostsDetailDivider> {
  private OnModelBoundListener<PostsDetailDividerModel, RvItemPostsDetailDivider> boundListener;

  private OnModelUnboundListener<PostsDetailDividerModel, RvItemPostsDetailDivider> unboundListener;

  private OnModelVisibilityStateChangedListener<PostsDetailDividerModel, RvItemPostsDetailDivider> visibilityStateListener;

  @Override
  public void bind(RvItemPostsDetailDivider object, EpoxyModel previouslyBoundModel) {
    // With no fields to compare, both branches end in the base bind; the previous model's type
    // only selects the path.
    if (!(previouslyBoundModel instanceof PostsDetailDividerModel)) {
      bind(object);
      return;
    }
    PostsDetailDividerModel that = (PostsDetailDividerModel) previouslyBoundModel;
    super.bind(object);
  }

  @Override
  public RvItemPostsDetailDivider buildView(ViewGroup parent) {
    RvItemPostsDetailDivider v = new RvItemPostsDetailDivider(parent.getContext());
    // The view fills the parent's width and wraps its content height.
    ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(params);
    return v;
  }

  @Override
  public void handlePostBind(RvItemPostsDetailDivider object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change made during bind or by that listener is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
                 RvItemPostsDetailDivider object, int position) {
    // Fails if the model was changed after being added to a controller and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PostsDetailDividerModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Passes the nullable text to the base id(CharSequence) and returns this model for chaining.
   */
  public PostsDetailDividerModel withId(@Nullable java.lang.CharSequence hash) {
    super.id(hash);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                 int visibleWidth, RvItemPostsDetailDivider object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int state, RvItemPostsDetailDivider object) {
    if (visibilityStateListener != null) {
      // The listener gets the new state before the base class handles it.
      visibilityStateListener.onVisibilityStateChanged(this, object, state);
    }
    super.onVisibilityStateChanged(state, object);
  }

  @Override
  public void unbind(RvItemPostsDetailDivider object) {
    super.unbind(object);
    if (unboundListener != null) {
      // The unbound listener runs after the base unbind has finished.
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController validator) {
    super.addTo(validator);
    // Records the state used by the later validation checks; there is no required value to
    // enforce.
    addWithDebugValidation(validator);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource exists; the view always comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Returns the full span count, so the divider crosses the whole grid row.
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
    if (!(o instanceof PostsDetailDividerModel)) {
      return false;
    }
    // After the base checks, only listener presence is compared; there is no content.
    if (!super.equals(o)) {
      return false;
    }
    PostsDetailDividerModel that = (PostsDetailDividerModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The result depends only on the base hash and listener presence; with a base hash of 2 and no
    // listeners it is 2 times 923521, which is 1847042.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // constant slot, always zero
    result = 31 * result + 0;
    return result;
  }

  @Override
  public String toString() {
    // Prints an empty field list followed by the base model's own text.
    return "RvItemPostsDetailDividerModel_{"
            + "}"
            + super.toString();
  }

  @Override
  public void bind(RvItemPostsDetailDivider object) {
    super.bind(object);
  }
}
