/*
 * Epoxy model for RvItemStatusFullEmptyStaggered, built like the error item's model but with a
 * Paris style beside the tip and retry callback. Bind applies the style first, only when the view
 * does not already carry it, records it in a view tag and then sets the attributes; binding
 * against a previous model of this class sets only what changed. The item fills its parent both
 * ways and spans every column, and equality covers the style by value.
 */
package game.hero.ui.element.traditional.recyclerview.status.staggered;

import android.os.AsyncTask;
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
import com.airbnb.epoxy.StyleBuilderCallback;
import com.airbnb.paris.StyleApplierUtils;
import com.airbnb.paris.styles.Style;
import com.airbnb.viewmodeladapter.R;
import game.hero.ui.element.traditional.R.string;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated file. Model for {@link RvItemStatusFullEmptyStaggered}.
 */
public class RvItemStatusFullEmptyStaggeredModel_ extends StaggeredHolder<RvItemStatusFullEmptyStaggered> implements GeneratedModel<RvItemStatusFullEmptyStaggered> {
  /**
   * One default, built from the builder's defaults, is shared by every instance and compared
   * against in the pre-bind check.
   */
  private static final Style DEFAULT_PARIS_STYLE = new StatusFullEmptyStaggeredStyle.Builder().withDefaults().build();

  private OnModelBoundListener<RvItemStatusFullEmptyStaggeredModel_, RvItemStatusFullEmptyStaggered> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemStatusFullEmptyStaggeredModel_, RvItemStatusFullEmptyStaggered> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemStatusFullEmptyStaggeredModel_, RvItemStatusFullEmptyStaggered> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Each model starts on the default until style(...) or styleBuilder(...) replaces it.
   */
  private Style style = DEFAULT_PARIS_STYLE;

  /**
   * The tip defaults to string_rv_status_empty until tip(...) sets text or another resource, and
   * bind resolves it with the view's context.
   */
  private StringAttributeData tip_StringAttributeData = new StringAttributeData(string.string_rv_status_empty);

  private Function0<Unit> retryClick_Function0 = (Function0<Unit>) null;

  @Override
  public void bind(final RvItemStatusFullEmptyStaggered object) {
    // The tag holds the style last applied to this view, so a recycled view already styled alike
    // is not styled again.
    if (!Objects.equals(style, object.getTag(R.id.epoxy_saved_view_style))) {
      new StatusFullEmptyStaggeredStyle(object).apply(style);
      // Stored after applying, so the next full bind or pre-bind check sees the current style.
      object.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bind(object);
    object.setTip(tip_StringAttributeData.toString(object.getContext()));
    object.setRetryClick(retryClick_Function0);
  }

  @Override
  public void bind(final RvItemStatusFullEmptyStaggered object, EpoxyModel previousModel) {
    // A previous model of another class means a full bind, which checks the view's tag instead.
    if (!(previousModel instanceof RvItemStatusFullEmptyStaggeredModel_)) {
      bind(object);
      return;
    }
    RvItemStatusFullEmptyStaggeredModel_ that = (RvItemStatusFullEmptyStaggeredModel_) previousModel;
    // Here the comparison is with the previous model's style rather than the view's tag, and the
    // tag is still updated so a later full bind compares correctly.
    if (!Objects.equals(style, that.style)) {
      new StatusFullEmptyStaggeredStyle(object).apply(style);
      object.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bind(object);
    if (tip_StringAttributeData != null ? !tip_StringAttributeData.equals(that.tip_StringAttributeData) : that.tip_StringAttributeData != null) {
      object.setTip(tip_StringAttributeData.toString(object.getContext()));
    }
    // As in the error item's model, only a change between null and set rebinds the callback, so a
    // swapped set lambda leaves the earlier one on the view.
    if ((retryClick_Function0 == null) != (that.retryClick_Function0 == null)) {
      object.setRetryClick(retryClick_Function0);
    }
  }

  @Override
  public RvItemStatusFullEmptyStaggered buildView(ViewGroup parent) {
    RvItemStatusFullEmptyStaggered v = new RvItemStatusFullEmptyStaggered(parent.getContext());
    // Unlike the error item it fills its parent in height too, matching the MATCH_PARENT width and
    // height of the view's defaultStyle.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemStatusFullEmptyStaggered object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // When the view is about to get a style it does not carry, a pool thread checks that the style
    // sets the same attributes as the default; a mismatch throws IllegalStateException naming the
    // position, on that pool thread rather than the binding one.
    if (!Objects.equals(style, object.getTag(R.id.epoxy_saved_view_style))) {
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
        public void run() {
          try {
            StyleApplierUtils.Companion.assertSameAttributes(new StatusFullEmptyStaggeredStyle(object), style, DEFAULT_PARIS_STYLE);
          }
          catch(AssertionError e) {
            throw new IllegalStateException("RvItemStatusFullEmptyStaggeredModel_ model at position " + position + " has an invalid style:\n\n" + e.getMessage());
          }
        }
      } );
    }
  }

  @Override
  public void handlePostBind(final RvItemStatusFullEmptyStaggered object, int position) {
    // The bound listener runs before the second check, so a change it makes to the model is
    // caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  public RvItemStatusFullEmptyStaggeredModel_ onBind(OnModelBoundListener<RvItemStatusFullEmptyStaggeredModel_, RvItemStatusFullEmptyStaggered> listener) {
    // onMutation rejects this once the model has been added, when debug validation is on.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemStatusFullEmptyStaggered object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the callback keeps a recycled view from running a click meant for a model no longer
    // shown.
    object.setRetryClick((Function0<Unit>) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemStatusFullEmptyStaggered object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public RvItemStatusFullEmptyStaggeredModel_ style(Style style) {
    // A new style is applied at the next bind because it no longer equals the style in the view's
    // tag.
    onMutation();
    this.style = style;
    return this;
  }

  public RvItemStatusFullEmptyStaggeredModel_ styleBuilder(StyleBuilderCallback<StatusFullEmptyStaggeredStyle.Builder> builderCallback) {
    // Starts from the defaults, lets the callback change them, then goes through style(...) so the
    // mutation check and equality see the result.
    StatusFullEmptyStaggeredStyle.Builder builder = new StatusFullEmptyStaggeredStyle.Builder();
    builderCallback.buildStyle(builder.withDefaults());
    return style(builder.build());
  }

  public RvItemStatusFullEmptyStaggeredModel_ tip(@Nullable CharSequence tip) {
    onMutation();
    tip_StringAttributeData.setValue(tip);
    return this;
  }

  public RvItemStatusFullEmptyStaggeredModel_ tip(@StringRes int stringRes) {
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

  public RvItemStatusFullEmptyStaggeredModel_ retryClick(@Nullable Function0<Unit> retryClick) {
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
  public RvItemStatusFullEmptyStaggeredModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemStatusFullEmptyStaggeredModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RvItemStatusFullEmptyStaggeredModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RvItemStatusFullEmptyStaggeredModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RvItemStatusFullEmptyStaggeredModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model, then notes its state at that moment for the pre- and post-bind checks.
    super.addTo(controller);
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
    // Example: in a grid of 2 spans it returns 2, so the item takes the whole row.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemStatusFullEmptyStaggeredModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemStatusFullEmptyStaggeredModel_ that = (RvItemStatusFullEmptyStaggeredModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The style compares by value, so two models differing only in style are unequal and the item
    // rebinds, while listeners and the callback compare by presence only.
    if (style != null ? !style.equals(that.style) : that.style != null) {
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
    // Each field is folded in the way equals compares it, the style and tip by their own hashes
    // and the rest as 1 or 0 for presence, so equal models hash alike.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (style != null ? style.hashCode() : 0);
    _result = 31 * _result + (tip_StringAttributeData != null ? tip_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (retryClick_Function0 != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemStatusFullEmptyStaggeredModel_{" + "style=" + style + ", " + "tip_StringAttributeData=" + tip_StringAttributeData + ", " + "retryClick_Function0=" + retryClick_Function0 + "}" + super.toString();
  }
}
