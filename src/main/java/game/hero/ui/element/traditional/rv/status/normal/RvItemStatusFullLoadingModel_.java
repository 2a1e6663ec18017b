/*
 * Epoxy model for an RvItemStatusFullLoading row whose only bound state is its Paris style. A full
 * bind applies the style when it differs from the one recorded on the view, and a diffed bind
 * applies it when it differs from the previous model's style. Visibility changes are passed on to
 * the view so its spinner follows what is on screen, after any external listener has run. equals
 * and hashCode cover the style and whether each listener is set, which is what Epoxy's diffing
 * compares.
 */
package game.hero.ui.element.traditional.rv.status.normal;

import android.os.AsyncTask;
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
import com.airbnb.epoxy.StyleBuilderCallback;
import com.airbnb.paris.StyleApplierUtils;
import com.airbnb.paris.styles.Style;
import com.airbnb.viewmodeladapter.R;
import java.util.Objects;

/**
 * Generated file. Model for {@link RvItemStatusFullLoading}.
 */
public class RvItemStatusFullLoadingModel_ extends EpoxyModel<RvItemStatusFullLoading> implements GeneratedModel<RvItemStatusFullLoading> {
  /**
   * Built from the builder's defaults. It serves as the initial style and as the reference for the
   * background attribute check.
   */
  private static final Style DEFAULT_PARIS_STYLE = new FullLoadingStatusStyle.FullLoadingStatusStyleBuilder().withDefaults().build();

  private OnModelBoundListener<RvItemStatusFullLoadingModel_, RvItemStatusFullLoading> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemStatusFullLoadingModel_, RvItemStatusFullLoading> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemStatusFullLoadingModel_, RvItemStatusFullLoading> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Replaced through style() or styleBuilder(), and applied to the view only when it differs from
   * the style last applied.
   */
  private Style style = DEFAULT_PARIS_STYLE;

  @Override
  public void bind(final RvItemStatusFullLoading object) {
    // The epoxy_saved_view_style tag records the style on the view, so rebinding a recycled view
    // that already carries it skips the Paris apply.
    if (!Objects.equals(style, object.getTag(R.id.epoxy_saved_view_style))) {
      new FullLoadingStatusStyle(object).apply(style);
      object.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bind(object);
  }

  @Override
  public void bind(final RvItemStatusFullLoading object, EpoxyModel previousModel) {
    // Null or another model class gives nothing to diff against, so everything is bound.
    if (!(previousModel instanceof RvItemStatusFullLoadingModel_)) {
      bind(object);
      return;
    }
    RvItemStatusFullLoadingModel_ that = (RvItemStatusFullLoadingModel_) previousModel;
    // Compared with the previous model rather than the tag. The tag is still updated so a later
    // full bind matches what the view shows.
    if (!Objects.equals(style, that.style)) {
      new FullLoadingStatusStyle(object).apply(style);
      object.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bind(object);
  }

  @Override
  public RvItemStatusFullLoading buildView(ViewGroup parent) {
    RvItemStatusFullLoading v = new RvItemStatusFullLoading(parent.getContext());
    // Created in code and filling its parent until a style's layout values replace these params.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemStatusFullLoading object, final int position) {
    // Fails if any setter changed the model after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    if (!Objects.equals(style, object.getTag(R.id.epoxy_saved_view_style))) {
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
        public void run() {
          try {
            // Checked on a pool thread: the new style must set the same attributes as the default
            // one, otherwise an AssertionError is raised.
            StyleApplierUtils.Companion.assertSameAttributes(new FullLoadingStatusStyle(object), style, DEFAULT_PARIS_STYLE);
          }
          catch(AssertionError e) {
            // The error is rethrown with the row's position on that pool thread, not in the caller
            // of bind.
            throw new IllegalStateException("RvItemStatusFullLoadingModel_ model at position " + position + " has an invalid style:\n\n" + e.getMessage());
          }
        }
      } );
    }
  }

  @Override
  public void handlePostBind(final RvItemStatusFullLoading object, int position) {
    // The listener runs first, so the following check also catches setters it calls.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  public RvItemStatusFullLoadingModel_ onBind(OnModelBoundListener<RvItemStatusFullLoadingModel_, RvItemStatusFullLoading> listener) {
    // Recorded as a mutation before the change, so Epoxy can check the model may still be edited.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemStatusFullLoading object) {
    // The base class unbinds first, then any external listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemStatusFullLoading object) {
    // Any external listener sees the state before the view reacts to it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The view shows its spinner on VISIBLE, hides it on INVISIBLE and ignores other states.
    object.onVisibilityStateChanged(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public RvItemStatusFullLoadingModel_ style(Style style) {
    onMutation();
    this.style = style;
    return this;
  }

  public RvItemStatusFullLoadingModel_ styleBuilder(StyleBuilderCallback<FullLoadingStatusStyle.FullLoadingStatusStyleBuilder> builderCallback) {
    // Starts from the defaults, so the callback only sets what differs, and style() records the
    // mutation.
    FullLoadingStatusStyle.FullLoadingStatusStyleBuilder builder = new FullLoadingStatusStyle.FullLoadingStatusStyleBuilder();
    builderCallback.buildStyle(builder.withDefaults());
    return style(builder.build());
  }

  @Override
  public RvItemStatusFullLoadingModel_ id(long id) {
    // Each id overload delegates to the base class and returns this for chaining.
    super.id(id);
    return this;
  }

  @Override
  public RvItemStatusFullLoadingModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RvItemStatusFullLoadingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RvItemStatusFullLoadingModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RvItemStatusFullLoadingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the debug validation that the state checks in the bind hooks use.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Occupies every span, for example 4 of 4, so the row fills the grid width.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemStatusFullLoadingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemStatusFullLoadingModel_ that = (RvItemStatusFullLoadingModel_) o;
    // Listeners count only by presence, while the style counts by value.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (style != null ? !style.equals(that.style) : that.style != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Presence adds 1 or 0 per listener, matching equals so equal models hash alike.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (style != null ? style.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemStatusFullLoadingModel_{" + "style=" + style + "}" + super.toString();
  }
}
