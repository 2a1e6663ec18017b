/*
 * Binds a loading row that spans every column of a staggered grid, carrying a single preloadData
 * flag to RvItemStatusLoadingStaggered. bind(object) always sets the flag, and bind(object,
 * previousModel) sets it only when it differs from a previous model of the same class. Visibility
 * changes go to any registered listener first and then to the view itself. equals and hashCode
 * cover the flag and whether each listener is set.
 */
package game.hero.ui.element.traditional.recyclerview.status.staggered;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Model for {@link RvItemStatusLoadingStaggered}.
 */
public class RvItemStatusLoadingStaggeredModel_ extends StaggeredHolder<RvItemStatusLoadingStaggered> implements GeneratedModel<RvItemStatusLoadingStaggered> {
  private OnModelBoundListener<RvItemStatusLoadingStaggeredModel_, RvItemStatusLoadingStaggered> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemStatusLoadingStaggeredModel_, RvItemStatusLoadingStaggered> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemStatusLoadingStaggeredModel_, RvItemStatusLoadingStaggered> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Defaults to false, and the view receives it on every full bind.
   */
  private boolean preloadData_Boolean = false;

  @Override
  public void bind(final RvItemStatusLoadingStaggered object) {
    super.bind(object);
    object.setPreloadData(preloadData_Boolean);
  }

  @Override
  public void bind(final RvItemStatusLoadingStaggered object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare, so the flag is set
    // outright.
    if (!(previousModel instanceof RvItemStatusLoadingStaggeredModel_)) {
      bind(object);
      return;
    }
    RvItemStatusLoadingStaggeredModel_ that = (RvItemStatusLoadingStaggeredModel_) previousModel;
    super.bind(object);
    // When the value is unchanged, the view keeps the flag from the earlier bind.
    if (preloadData_Boolean != that.preloadData_Boolean) {
      object.setPreloadData(preloadData_Boolean);
    }
  }

  @Override
  public RvItemStatusLoadingStaggered buildView(ViewGroup parent) {
    RvItemStatusLoadingStaggered v = new RvItemStatusLoadingStaggered(parent.getContext());
    // Takes the full width but only the height of its content, unlike the full-screen status rows.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemStatusLoadingStaggered object, final int position) {
    // There is no style to check, so the pre-bind step is only the check that the model was not
    // changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RvItemStatusLoadingStaggered object, int position) {
    // Runs after the flag is set. The check that follows catches a listener that changed the
    // model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  public RvItemStatusLoadingStaggeredModel_ onBind(OnModelBoundListener<RvItemStatusLoadingStaggeredModel_, RvItemStatusLoadingStaggered> listener) {
    // onMutation runs before the write, so Epoxy can reject changes to a model already added to a
    // controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemStatusLoadingStaggered object) {
    // There is no callback to clear, so unbind only notifies the unbound listener.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemStatusLoadingStaggered object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The view receives each visibility state after the listener and before Epoxy's base handling.
    object.onVisibilityStateChanged(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public RvItemStatusLoadingStaggeredModel_ preloadData(boolean preloadData) {
    onMutation();
    this.preloadData_Boolean = preloadData;
    return this;
  }

  public boolean preloadData() {
    return preloadData_Boolean;
  }

  @Override
  public RvItemStatusLoadingStaggeredModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemStatusLoadingStaggeredModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RvItemStatusLoadingStaggeredModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RvItemStatusLoadingStaggeredModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RvItemStatusLoadingStaggeredModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model for the debug checks run in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view comes from buildView, so no layout resource exists to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // With a span count of 2, this returns 2, so the loading row takes the full line below the
    // items.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemStatusLoadingStaggeredModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemStatusLoadingStaggeredModel_ that = (RvItemStatusLoadingStaggeredModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // This is the last field compared. Two models with the same flag and the same set listeners
    // are equal, so Epoxy skips rebinding.
    if (preloadData_Boolean != that.preloadData_Boolean) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A true flag adds 1 and a false one adds 0, so two models that differ only in the flag hash
    // differently.
    _result = 31 * _result + (preloadData_Boolean ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemStatusLoadingStaggeredModel_{" + "preloadData_Boolean=" + preloadData_Boolean + "}" + super.toString();
  }
}
