/*
 * Describes one full-width divider row in an Epoxy list, holding a single high flag that it hands
 * to a RvItemSearchHomeDivider view built in code. Epoxy calls buildView to make the view, then
 * either a full bind or a bind against the previous model, which calls setIsHigh only when the
 * flag differs. The setter calls onMutation, and addTo records the model so the pre- and post-bind
 * hooks can detect changes made after adding. equals and hashCode use the flag by value and each
 * listener only by whether it is set, and that is all that Epoxy's diffing sees.
 */
package app.search.model;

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

import game.hero.ui.element.traditional.page.search.rv.RvItemSearchHomeDivider;

public class SearchHomeDividerModel extends EpoxyModel<RvItemSearchHomeDivider>
    implements GeneratedModel<RvItemSearchHomeDivider> {
  private OnModelBoundListener<SearchHomeDividerModel, RvItemSearchHomeDivider> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchHomeDividerModel, RvItemSearchHomeDivider> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchHomeDividerModel, RvItemSearchHomeDivider> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Defaults to false, so a model never given setIsHigh binds its view with setIsHigh(false).
   */
  private boolean isHigh_Boolean = false;

  @Override
  public void bind(RvItemSearchHomeDivider rvItemSearchHomeDivider, EpoxyModel previousModel) {
    // With no previous model of this type there is nothing to compare against, so the full bind
    // sets every property.
    if (!(previousModel instanceof SearchHomeDividerModel)) {
      bind(rvItemSearchHomeDivider);
      return;
    }
    SearchHomeDividerModel that = (SearchHomeDividerModel) previousModel;
    super.bind(rvItemSearchHomeDivider);
    // Example: previous false and this true calls setIsHigh(true); both true leaves the view as
    // the earlier bind set it.
    if (isHigh_Boolean != that.isHigh_Boolean) {
      rvItemSearchHomeDivider.setIsHigh(isHigh_Boolean);
    }
  }

  @Override
  public RvItemSearchHomeDivider buildView(ViewGroup parent) {
    RvItemSearchHomeDivider rvItemSearchHomeDivider = new RvItemSearchHomeDivider(parent.getContext());
    // Width fills the parent and height wraps the content; the params are set here because no
    // layout resource supplies them.
    rvItemSearchHomeDivider.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return rvItemSearchHomeDivider;
  }

  @Override
  public void handlePostBind(RvItemSearchHomeDivider rvItemSearchHomeDivider, int position) {
    OnModelBoundListener<SearchHomeDividerModel, RvItemSearchHomeDivider> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, rvItemSearchHomeDivider, position);
    }
    // Runs after the bound listener, so a listener that changes this model during the bind is
    // reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomeDivider rvItemSearchHomeDivider,
      int position) {
    // Compares the model's current state with what addTo recorded, so a setter called between
    // adding and binding is reported before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchHomeDividerModel id(long id) {
    super.id(id);
    return this;
  }

  public SearchHomeDividerModel stableId(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public SearchHomeDividerModel setIsHigh(boolean isHigh) {
    // Called before the field changes so the library can reject edits to a model that is already
    // added to a controller.
    onMutation();
    this.isHigh_Boolean = isHigh;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemSearchHomeDivider rvItemSearchHomeDivider) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemSearchHomeDivider);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSearchHomeDivider rvItemSearchHomeDivider) {
    OnModelVisibilityStateChangedListener<SearchHomeDividerModel, RvItemSearchHomeDivider> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, rvItemSearchHomeDivider, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, rvItemSearchHomeDivider);
  }

  @Override
  public void unbind(RvItemSearchHomeDivider rvItemSearchHomeDivider) {
    super.unbind(rvItemSearchHomeDivider);
    OnModelUnboundListener<SearchHomeDividerModel, RvItemSearchHomeDivider> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, rvItemSearchHomeDivider);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model's state on the controller so the later pre- and post-bind checks have a
    // value to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout to return, and any path that asks for
    // one fails with this exception.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span of a grid: with 3 spans this returns 3, and the divider sits alone on its
    // row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // 0 is returned instead of a layout id, because getDefaultLayout would throw.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchHomeDividerModel)) return false;
    if (!super.equals(o)) return false;
    SearchHomeDividerModel that = (SearchHomeDividerModel) o;
    // Listeners count only by whether they are set, so two models with different non-null
    // listeners still compare equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (isHigh_Boolean != that.isHigh_Boolean) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Adds nothing but still multiplies by 31, which shifts the earlier terms without reading any
    // field.
    result = 31 * result + 0;
    result = 31 * result + (isHigh_Boolean ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSearchHomeDividerModel_{"
        + "isHigh_Boolean=" + isHigh_Boolean
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemSearchHomeDivider object) {
    super.bind(object);
    object.setIsHigh(isHigh_Boolean);
  }
}
