/*
 * Describes a full-width loading row that builds an RvItemStatusLoading view in code and carries
 * one flag, preloadData, into it. It extends BaseStatusModel and adds bind, unbind and visibility
 * listener hooks. Each visibility state change is also forwarded to the view itself. A full bind
 * pushes preloadData, while a diff bind against an earlier StatusLoadingModel pushes it only when
 * it changed. equals and hashCode cover preloadData and whether each listener is set, so flipping
 * the flag or setting a listener counts as a change.
 */
package app.status.model;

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

import game.hero.ui.element.traditional.rv.status.normal.BaseStatusModel;
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusLoading;

public class StatusLoadingModel extends BaseStatusModel<RvItemStatusLoading>
    implements GeneratedModel<RvItemStatusLoading> {
  private OnModelBoundListener<StatusLoadingModel, RvItemStatusLoading> onBind;

  private OnModelUnboundListener<StatusLoadingModel, RvItemStatusLoading> onUnbind;

  private OnModelVisibilityStateChangedListener<StatusLoadingModel, RvItemStatusLoading> onVisibilityChanged;

  /**
   * Defaults to false, so a model that never calls setPreloadData binds its view with false.
   */
  private boolean preloadData = false;

  @Override
  public void bind(RvItemStatusLoading object, EpoxyModel previousModel) {
    if (!(previousModel instanceof StatusLoadingModel)) {
      bind(object);
      return;
    }
    StatusLoadingModel that = (StatusLoadingModel) previousModel;
    super.bind(object);
    // The view's setter is skipped when the flag matches the old model's, for example true after
    // true.
    if (preloadData != that.preloadData) {
      object.setPreloadData(preloadData);
    }
  }

  @Override
  public RvItemStatusLoading buildView(ViewGroup parent) {
    RvItemStatusLoading view = new RvItemStatusLoading(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemStatusLoading object, int position) {
    if (onBind != null) {
      onBind.onModelBound(this, object, position);
    }
    // Checks after the bound listener has run, so a change that listener makes to the model is
    // also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemStatusLoading object, int position) {
    // Catches a change made to the model after it was added to the controller but before Epoxy
    // bound it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StatusLoadingModel id(long id) {
    super.id(id);
    return this;
  }

  public StatusLoadingModel setTexts(@Nullable CharSequence value,
      @Nullable CharSequence... values) {
    super.id(value, values);
    return this;
  }

  public StatusLoadingModel setOnBind(
      OnModelBoundListener<StatusLoadingModel, RvItemStatusLoading> onBind) {
    // The listener takes part in equals by being set or not, so storing it is treated as a state
    // change and goes through onMutation first.
    onMutation();
    this.onBind = onBind;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemStatusLoading object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemStatusLoading object) {
    if (onVisibilityChanged != null) {
      onVisibilityChanged.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The view receives the new state after any registered listener and before the base class
    // handles it.
    object.onVisibilityStateChanged(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public StatusLoadingModel setPreloadData(boolean preloadData) {
    onMutation();
    this.preloadData = preloadData;
    return this;
  }

  public boolean getPreloadData() {
    return preloadData;
  }

  @Override
  public void unbind(RvItemStatusLoading object) {
    super.unbind(object);
    if (onUnbind != null) {
      onUnbind.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void addTo(EpoxyController eb) {
    super.addTo(eb);
    addWithDebugValidation(eb);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The row spans every column, for example all 2 columns of a 2-column grid.
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StatusLoadingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StatusLoadingModel that = (StatusLoadingModel) o;
    if ((onBind == null) != (that.onBind == null)) {
      return false;
    }
    if ((onUnbind == null) != (that.onUnbind == null)) {
      return false;
    }
    if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
      return false;
    }
    // A different flag alone makes two models unequal, which prompts Epoxy to rebind.
    if (preloadData != that.preloadData) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBind != null ? 1 : 0);
    _result = 31 * _result + (onUnbind != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChanged != null ? 1 : 0);
    _result = 31 * _result + 0;
    // Adds 1 for true and 0 for false, matching the preloadData check in equals.
    _result = 31 * _result + (preloadData ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemStatusLoadingModel_{"
        + "preloadData_Boolean=" + preloadData
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemStatusLoading object) {
    super.bind(object);
    // A full bind always pushes the flag, even when it is the default false, so a reused view does
    // not keep an older value.
    object.setPreloadData(preloadData);
  }
}
