/*
 * Describes one "more" entry in an Epoxy list whose only state is a no-argument click callback,
 * passed to a RvItemSearchHomeMore view built in code. A full bind hands the callback to the view.
 * A bind against a previous model of the same type passes it only when one side has a callback and
 * the other does not, and unbind clears it from the view. The setter calls onMutation, and addTo
 * records the model so the bind hooks can catch changes made after adding. equals and hashCode see
 * the callback only as present or absent.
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

import game.hero.ui.element.traditional.page.search.RvItemSearchHomeMore;


public class SearchHomeMoreModel extends EpoxyModel<RvItemSearchHomeMore> implements GeneratedModel<RvItemSearchHomeMore> {
  private OnModelBoundListener<SearchHomeMoreModel, RvItemSearchHomeMore> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchHomeMoreModel, RvItemSearchHomeMore> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchHomeMoreModel, RvItemSearchHomeMore> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Null by default, in which case bind passes null to the view's setClick.
   */
  private kotlin.jvm.functions.Function0<kotlin.Unit> click_Function0 = null;

  @Override
  public void bind(RvItemSearchHomeMore rvItemSearchHomeMore, EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchHomeMoreModel)) {
      bind(rvItemSearchHomeMore);
      return;
    }
    SearchHomeMoreModel that = (SearchHomeMoreModel) previousModel;
    super.bind(rvItemSearchHomeMore);
    // Only nullness is compared. With old callback A and new callback B, both non-null, setClick
    // is not called, and the view keeps A from its earlier bind.
    if ((click_Function0 == null) != (that.click_Function0 == null)) {
      rvItemSearchHomeMore.setClick(click_Function0);
    }
  }

  @Override
  public RvItemSearchHomeMore buildView(ViewGroup parent) {
    RvItemSearchHomeMore rvItemSearchHomeMore = new RvItemSearchHomeMore(parent.getContext());
    // Wraps in both directions, so the entry takes only the width and height its content needs.
    rvItemSearchHomeMore.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return rvItemSearchHomeMore;
  }

  public SearchHomeMoreModel setClick(kotlin.jvm.functions.Function0<kotlin.Unit> click) {
    // Lets the library reject the change if this model has already been added to a controller.
    onMutation();
    this.click_Function0 = click;
    return this;
  }

  @Override
  public void handlePostBind(RvItemSearchHomeMore rvItemSearchHomeMore, int position) {
    OnModelBoundListener<SearchHomeMoreModel, RvItemSearchHomeMore> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, rvItemSearchHomeMore, position);
    }
    // Runs after the bound listener, so a change the listener makes to this model during the bind
    // is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomeMore rvItemSearchHomeMore,
      int position) {
    // Reports any setter called between addTo and this bind, before the view is updated.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchHomeMoreModel id(long id) {
    super.id(id);
    return this;
  }

  public SearchHomeMoreModel stableId(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemSearchHomeMore rvItemSearchHomeMore) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemSearchHomeMore);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSearchHomeMore rvItemSearchHomeMore) {
    // The item's own listener hears the new state before the base class handles it.
    OnModelVisibilityStateChangedListener<SearchHomeMoreModel, RvItemSearchHomeMore> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, rvItemSearchHomeMore, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, rvItemSearchHomeMore);
  }

  @Override
  public void unbind(RvItemSearchHomeMore rvItemSearchHomeMore) {
    super.unbind(rvItemSearchHomeMore);
    OnModelUnboundListener<SearchHomeMoreModel, RvItemSearchHomeMore> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, rvItemSearchHomeMore);
    }
    // Drops the callback once the view is unbound, so a recycled view does not keep this model's
    // callback until it is bound again.
    rvItemSearchHomeMore.setClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state on the controller for the checks in handlePreBind and
    // handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full grid width: with 4 spans this returns 4.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // 0 stands in for a layout id here, since getDefaultLayout throws.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchHomeMoreModel)) return false;
    if (!super.equals(o)) return false;
    SearchHomeMoreModel that = (SearchHomeMoreModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Two models that both have a callback compare equal whichever callback they hold, which
    // matches bind reacting only to a change in presence.
    if ((click_Function0 == null) != (that.click_Function0 == null)) {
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
    result = 31 * result + 0;
    // Adds 1 when a callback is set and 0 otherwise, in step with equals.
    result = 31 * result + (click_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints no fields, because the callback is left out of the text.
    return "RvItemSearchHomeMoreModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemSearchHomeMore object) {
    super.bind(object);
    object.setClick(click_Function0);
  }
}
