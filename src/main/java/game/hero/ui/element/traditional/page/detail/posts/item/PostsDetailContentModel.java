/*
 * Describes one full-width text row in a post detail list for the Epoxy library. It carries
 * required CharSequence content and an optional click callback of type a_2<a0_2>, builds a
 * RvItemPostsDetailContent view in code and copies both into it when bound. setContent must be
 * called before addTo, which throws otherwise, and each setter calls onMutation first so changes
 * made after adding can be flagged. On a reused view, only changed content or a callback that
 * appears or disappears is pushed again, and unbind clears the callback on the view.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import nr.a0_2;
import xr.a_2;

import java.util.BitSet;

public class PostsDetailContentModel extends com.airbnb.epoxy.EpoxyModel<RvItemPostsDetailContent>
    implements com.airbnb.epoxy.GeneratedModel<RvItemPostsDetailContent> {
  /**
   * Bit 0 is set by setContent and checked in addTo.
   */
  private final BitSet requiredFlags = new BitSet(2);

  private CharSequence content;

  /**
   * Optional and null by default; equals and hashCode look only at whether it is set.
   */
  private a_2<a0_2> click = null;

  private OnModelBoundListener<PostsDetailContentModel, RvItemPostsDetailContent> boundListener;

  private OnModelUnboundListener<PostsDetailContentModel, RvItemPostsDetailContent> unboundListener;

  private OnModelVisibilityStateChangedListener<PostsDetailContentModel, RvItemPostsDetailContent> visibilityStateListener;

  @Override
  public void bind(RvItemPostsDetailContent object, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
    // Without a previous model of this type there is nothing to diff against, so the full bind
    // runs.
    if (!(previouslyBoundModel instanceof PostsDetailContentModel)) {
      bind(object);
      return;
    }
    PostsDetailContentModel that = (PostsDetailContentModel) previouslyBoundModel;
    super.bind(object);
    // Content is re-set when equals reports a difference; for a String this compares the
    // characters one by one.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      object.setContent(content);
    }
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
  }

  @Override
  public RvItemPostsDetailContent buildView(ViewGroup parent) {
    RvItemPostsDetailContent v = new RvItemPostsDetailContent(parent.getContext());
    ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(params);
    return v;
  }

  /**
   * Stores the callback as given, with no wrapping; null is accepted.
   */
  public PostsDetailContentModel setClick(a_2<a0_2> click) {
    onMutation();
    this.click = click;
    return this;
  }

  public PostsDetailContentModel setContent(CharSequence content) {
    // Null is rejected before the flag is set, so the required-field check in addTo still fails
    // afterwards.
    if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.content = content;
    return this;
  }

  @Override
  public void handlePostBind(RvItemPostsDetailContent object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The bound listener runs first, so a change it makes to the model is also caught by this
    // check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder,
      RvItemPostsDetailContent object, int position) {
    // Fails if a setter ran between adding this model to a controller and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PostsDetailContentModel id(long id) {
    super.id(id);
    return this;
  }

  public PostsDetailContentModel withId(
      @androidx.annotation.Nullable java.lang.CharSequence hash) {
    super.id(hash);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemPostsDetailContent object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int state, RvItemPostsDetailContent object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, state);
    }
    super.onVisibilityStateChanged(state, object);
  }

  @Override
  public void unbind(RvItemPostsDetailContent object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Removes the callback so a recycled view does not keep this model's handler.
    object.setClick(null);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController validator) {
    super.addTo(validator);
    // The state is recorded for validation before the check; missing content throws while the
    // controller builds its models.
    addWithDebugValidation(validator);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setContent");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource exists; buildView is the only source of the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // The row always takes every span, so it fills the full width of a grid.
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
    if (!(o instanceof PostsDetailContentModel)) {
      return false;
    }
    // Content is compared with equals, and the listeners and callback only by presence.
    if (!super.equals(o)) {
      return false;
    }
    PostsDetailContentModel that = (PostsDetailContentModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With a base hash h, no listeners and no callback, the result is h times 31 to the sixth plus
    // the content hash times 31, in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // constant slot, always zero
    result = 31 * result + 0;
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the content, then the base model's own text.
    return "RvItemPostsDetailContentModel_{"
        + "content_CharSequence=" + content
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemPostsDetailContent object) {
    super.bind(object);
    // Both values are set unconditionally, which is also the path used when no comparable previous
    // model exists.
    object.setContent(content);
    object.setClick(click);
  }
}
