/*
 * Describes one error row for a RecyclerView list built with Epoxy. The row holds a tip text and
 * an optional retry callback, builds an RvItemStatusError view in code, and pushes both values
 * into that view on bind. Setters store values and call onMutation, and addTo registers the model
 * with a controller. Epoxy then calls handlePreBind, one of the two bind overloads and
 * handlePostBind, and calls unbind when the view is recycled. equals and hashCode compare the
 * retry callback and the listeners only by whether they are set, and the diff-aware bind follows
 * the same rule.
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
import com.airbnb.epoxy.StringAttributeData;

import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class StatusErrorModel extends EpoxyModel<RvItemStatusError>
    implements GeneratedModel<RvItemStatusError> {
  /**
   * Starts out holding no text. setTip changes the value inside this holder rather than replacing
   * the holder, and bind turns it into text using the view's context.
   */
  private StringAttributeData tip = new StringAttributeData(null);

  private OnModelBoundListener<StatusErrorModel, RvItemStatusError> onBind;

  private OnModelUnboundListener<StatusErrorModel, RvItemStatusError> onUnbind;

  private OnModelVisibilityStateChangedListener<StatusErrorModel, RvItemStatusError> onVisibilityChanged;

  private Function0<Unit> retryClick = null;

  @Override
  public void bind(RvItemStatusError object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so the full bind runs
    // instead.
    if (!(previousModel instanceof StatusErrorModel)) {
      bind(object);
      return;
    }
    StatusErrorModel that = (StatusErrorModel) previousModel;
    super.bind(object);
    // The retry callback is pushed only when it goes from set to unset or back, which matches how
    // equals compares it. Two different non-null lambdas count as unchanged here.
    if ((retryClick == null) != (that.retryClick == null)) {
      object.setRetryClick(retryClick);
    }
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
      object.setTip(tip.toString(object.getContext()));
    }
  }

  @Override
  public RvItemStatusError buildView(ViewGroup parent) {
    RvItemStatusError view = new RvItemStatusError(parent.getContext());
    // The view fills its parent in both directions, so the error row takes the whole width and
    // height of its container.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
        ViewGroup.LayoutParams.MATCH_PARENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemStatusError object, int position) {
    if (onBind != null) {
      onBind.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change that listener makes to this model is caught as
    // well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemStatusError object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StatusErrorModel id(long id) {
    super.id(id);
    return this;
  }

  public StatusErrorModel setTexts(@Nullable CharSequence value, @Nullable CharSequence... values) {
    super.id(value, values);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemStatusError object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemStatusError object) {
    if (onVisibilityChanged != null) {
      onVisibilityChanged.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public StatusErrorModel setRetryClick(Function0<Unit> retryClick) {
    // onMutation runs before the field changes, so Epoxy can reject the change before any state is
    // altered.
    onMutation();
    this.retryClick = retryClick;
    return this;
  }

  public StatusErrorModel setTip(@Nullable CharSequence tip) {
    onMutation();
    this.tip.setValue(tip);
    return this;
  }

  @Override
  public void unbind(RvItemStatusError object) {
    super.unbind(object);
    if (onUnbind != null) {
      onUnbind.onModelUnbound(this, object);
    }
    // Clears the callback so a recycled view does not keep calling this model's retry action.
    object.setRetryClick(null);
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
    // The view only ever comes from buildView, so no layout resource exists to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returns the full span count, so in a 3-column grid this row covers all 3 columns.
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StatusErrorModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StatusErrorModel that = (StatusErrorModel) o;
    if ((onBind == null) != (that.onBind == null)) {
      return false;
    }
    if ((onUnbind == null) != (that.onUnbind == null)) {
      return false;
    }
    if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
      return false;
    }
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
      return false;
    }
    // Only null-ness is compared, because function objects have no useful equality. hashCode adds
    // the matching 1 or 0, so models that are equal also hash the same.
    if ((retryClick == null) != (that.retryClick == null)) {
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
    _result = 31 * _result + (tip != null ? tip.hashCode() : 0);
    _result = 31 * _result + (retryClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemStatusErrorModel_{"
        + "tip_StringAttributeData=" + tip
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemStatusError object) {
    super.bind(object);
    object.setRetryClick(retryClick);
    // The stored tip is converted to text with the view's context on every full bind.
    object.setTip(tip.toString(object.getContext()));
  }
}
