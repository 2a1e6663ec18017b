/*
 * Describes one topic item in an Epoxy list as an RvItemCreatePostsTopic built in code, sized to
 * its content on both axes. It stores a required KeyValue, tracked by bit 0 of the
 * assigned-attributes set and checked in addTo, and an optional click wrapped into a
 * View.OnClickListener. Binding goes through the superclass's bindFlexible instead of super.bind,
 * then sets click and info; the two-argument bind pushes only values that differ from the previous
 * model. It also implements TopicModelBuilder, so its setters can be reached through that
 * interface while still returning this type.
 */
package app.posts.models;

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

import epoxy.layout.FlexboxEpoxyModel;

import game.hero.data.entity.common.KeyValue;
import game.hero.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsTopic;

import java.util.BitSet;

/**
 * Epoxy model for views of type RvItemCreatePostsTopic.
 */
public class PostsTopicModel extends FlexboxEpoxyModel<RvItemCreatePostsTopic>
        implements GeneratedModel<RvItemCreatePostsTopic>,
        TopicModelBuilder {
  private OnModelBoundListener<PostsTopicModel, RvItemCreatePostsTopic> onBindListener_EpoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PostsTopicModel, RvItemCreatePostsTopic> onVisibilityStateChangedListener_EpoxyGeneratedModel;
  private OnModelUnboundListener<PostsTopicModel, RvItemCreatePostsTopic> onVisibilityChangedListener_EpoxyGeneratedModel;
  /**
   * Only bit 0, set by setInfo, is used; addTo fails while it is clear.
   */
  private final BitSet assignedAttributes_EpoxyGeneratedModel = new BitSet(2);

  private KeyValue info;

  /**
   * Optional wrapped click listener; equals, hashCode and the partial bind count only whether it
   * is null.
   */
  @Nullable
  private View.OnClickListener click;

  public PostsTopicModel() {
    click = null;
  }

  /**
   * Partial bind: a different model type falls back to the full bind. Otherwise bindFlexible runs,
   * and then only a changed click presence or changed info reaches the view.
   */
  @Override
  public void bind(RvItemCreatePostsTopic viewToBind,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof PostsTopicModel)) {
      bind(viewToBind);
      return;
    }
    PostsTopicModel that = (PostsTopicModel) previousModel;
    super.bindFlexible(viewToBind);
    if ((click == null) != (that.click == null)) {
      viewToBind.setClick(click);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      viewToBind.setInfo(info);
    }
  }

  /**
   * Unlike the group and image rows, this view wraps its content in width as well as height.
   */
  @Override
  public RvItemCreatePostsTopic buildView(ViewGroup parent) {
    RvItemCreatePostsTopic view = new RvItemCreatePostsTopic(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Overrides the TopicModelBuilder method with a narrower return type, so chained calls keep
   * PostsTopicModel. A null callback clears the field; any other callback is wrapped.
   */
  @Override
  public PostsTopicModel setClick(
      @Nullable OnModelClickListener<PostsTopicModel, RvItemCreatePostsTopic> click) {
    onMutation();
    if (click == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<PostsTopicModel, RvItemCreatePostsTopic>(click);
    }
    return this;
  }

  /**
   * Even so, each topic takes the whole span count in a grid layout: with 2 spans the result is 2.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Calls the bound listener, then fails if the model's hash has changed since it was added.
   */
  @Override
  public void handlePostBind(RvItemCreatePostsTopic object, int position) {
    if (onBindListener_EpoxyGeneratedModel != null) {
      onBindListener_EpoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemCreatePostsTopic object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public PostsTopicModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PostsTopicModel setId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Rejects null before marking bit 0, so a failed call never counts as assigned.
   */
  @Override
  public PostsTopicModel setInfo(KeyValue info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.assignedAttributes_EpoxyGeneratedModel.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  public KeyValue getInfo() {
    return this.info;
  }

  @Override
  public void onVisibilityChanged(float zoomRatio, float playRatio, int left, int top,
      RvItemCreatePostsTopic object) {
    super.onVisibilityChanged(zoomRatio, playRatio, left, top, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemCreatePostsTopic object) {
    if (onVisibilityStateChangedListener_EpoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Drops the click listener from the recycled view after the unbound listener runs.
   */
  @Override
  public void unbind(RvItemCreatePostsTopic object) {
    super.unbind(object);
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) {
      onVisibilityChangedListener_EpoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClick(null);
  }

  /**
   * After the model is handed to the controller, throws if setInfo was never called.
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
   * Compares info by value and the listeners and click by presence only.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PostsTopicModel)) return false;
    if (!super.equals(o)) return false;
    PostsTopicModel that = (PostsTopicModel) o;
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) return false;
    if ((onVisibilityStateChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_EpoxyGeneratedModel == null)) return false;
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) return false;
    if (info != null ? !info.equals(that.info) : that.info != null) return false;
    if ((click == null) != (that.click == null)) return false;
    return true;
  }

  /**
   * Matches equals: the listeners and click add 1 or 0, and info adds its own hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemCreatePostsTopicModel_{"
        + "info_KeyValue=" + info
        + ", click_OnClickListener=" + click
        + "}"
        + super.toString();
  }

  /**
   * Full bind: sets click and info unconditionally after bindFlexible.
   */
  @Override
  public void bind(RvItemCreatePostsTopic object) {
    super.bindFlexible(object);
    object.setClick(click);
    object.setInfo(info);
  }
}
