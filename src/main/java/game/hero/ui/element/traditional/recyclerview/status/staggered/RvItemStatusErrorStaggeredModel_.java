/*
 * Epoxy model for RvItemStatusErrorStaggered: it builds the view in code, holds a tip text and a
 * retry callback, and pushes both onto the view on bind. When the view was last bound by a model
 * of this class, only what changed is set again. Equality and hash, which Epoxy's diffing uses,
 * compare the tip by value but the callback and listeners only by whether they are set.
 * getSpanSize makes the item take a whole row.
 */
package game.hero.ui.element.traditional.recyclerview.status.staggered;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import game.hero.ui.element.traditional.R.string;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated file. Model for {@link RvItemStatusErrorStaggered}.
 */
public class RvItemStatusErrorStaggeredModel_ extends StaggeredHolder<RvItemStatusErrorStaggered> implements GeneratedModel<RvItemStatusErrorStaggered> {
  private OnModelBoundListener<RvItemStatusErrorStaggeredModel_, RvItemStatusErrorStaggered> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemStatusErrorStaggeredModel_, RvItemStatusErrorStaggered> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemStatusErrorStaggeredModel_, RvItemStatusErrorStaggered> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * The tip defaults to the string_rv_status_error resource until tip(...) sets text or another
   * resource, and bind resolves it against the view's context.
   */
  private StringAttributeData tip_StringAttributeData = new StringAttributeData(string.string_rv_status_error);

  /**
   * Null until retryClick(...) sets it, and bind passes a null on to the view as well.
   */
  private Function0<Unit> retryClick_Function0 = (Function0<Unit>) null;

  @Override
  public void bind(final RvItemStatusErrorStaggered object) {
    super.bind(object);
    object.setTip(tip_StringAttributeData.toString(object.getContext()));
    object.setRetryClick(retryClick_Function0);
  }

  @Override
  public void bind(final RvItemStatusErrorStaggered object, EpoxyModel previousModel) {
    // A previous model of another class gives no fields to compare, so every attribute is set.
    if (!(previousModel instanceof RvItemStatusErrorStaggeredModel_)) {
      bind(object);
      return;
    }
    RvItemStatusErrorStaggeredModel_ that = (RvItemStatusErrorStaggeredModel_) previousModel;
    super.bind(object);
    if (tip_StringAttributeData != null ? !tip_StringAttributeData.equals(that.tip_StringAttributeData) : that.tip_StringAttributeData != null) {
      object.setTip(tip_StringAttributeData.toString(object.getContext()));
    }
    // The callback counts as changed only when it goes between null and set, so swapping one set
    // lambda for another skips this call and the view keeps the one it was given earlier.
    if ((retryClick_Function0 == null) != (that.retryClick_Function0 == null)) {
      object.setRetryClick(retryClick_Function0);
    }
  }

  @Override
  public RvItemStatusErrorStaggered buildView(ViewGroup parent) {
    RvItemStatusErrorStaggered v = new RvItemStatusErrorStaggered(parent.getContext());
    // Fills the width and wraps its content in height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemStatusErrorStaggered object, final int position) {
    // Throws if the model was changed after being added to the controller; Epoxy runs this check
    // when the model was added with debug validation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RvItemStatusErrorStaggered object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model is
    // caught there too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  public RvItemStatusErrorStaggeredModel_ onBind(OnModelBoundListener<RvItemStatusErrorStaggeredModel_, RvItemStatusErrorStaggered> listener) {
    // onMutation rejects a change once the model has been added, when debug validation is on, so
    // listeners must be set before adding as well.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemStatusErrorStaggered object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the callback on unbind keeps a recycled view from running a click meant for a model
    // no longer shown.
    object.setRetryClick((Function0<Unit>) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemStatusErrorStaggered object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public RvItemStatusErrorStaggeredModel_ tip(@Nullable CharSequence tip) {
    onMutation();
    tip_StringAttributeData.setValue(tip);
    return this;
  }

  public RvItemStatusErrorStaggeredModel_ tip(@StringRes int stringRes) {
    onMutation();
    tip_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * A context is needed because the tip may still be a resource id.
   */
  public CharSequence getTip(android.content.Context context) {
    return tip_StringAttributeData.toString(context);
  }

  public RvItemStatusErrorStaggeredModel_ retryClick(@Nullable Function0<Unit> retryClick) {
    onMutation();
    this.retryClick_Function0 = retryClick;
    return this;
  }

  @Nullable
  public Function0<Unit> retryClick() {
    return retryClick_Function0;
  }

  /**
   * The id overloads only narrow the return type so setters can chain after id(...).
   */
  @Override
  public RvItemStatusErrorStaggeredModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemStatusErrorStaggeredModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RvItemStatusErrorStaggeredModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RvItemStatusErrorStaggeredModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RvItemStatusErrorStaggeredModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model, then notes its state at that moment for the pre- and post-bind checks to
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource, and asking for one throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // 0 leaves the view type to Epoxy, which derives one from the model class.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Example: in a grid of 3 spans it returns 3, so the item fills its row whatever its position.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemStatusErrorStaggeredModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemStatusErrorStaggeredModel_ that = (RvItemStatusErrorStaggeredModel_) o;
    // Listeners and the callback compare by presence only, so two models with the same tip and
    // different set callbacks are equal, and Epoxy's diff sees no change between them.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (tip_StringAttributeData != null ? !tip_StringAttributeData.equals(that.tip_StringAttributeData) : that.tip_StringAttributeData != null) {
      return false;
    }
    if ((retryClick_Function0 == null) != (that.retryClick_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each field is folded in the way equals compares it, presence as 1 or 0 and the tip by its
    // own hash, so equal models hash alike.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (tip_StringAttributeData != null ? tip_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (retryClick_Function0 != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemStatusErrorStaggeredModel_{" + "tip_StringAttributeData=" + tip_StringAttributeData + ", " + "retryClick_Function0=" + retryClick_Function0 + "}" + super.toString();
  }
}
