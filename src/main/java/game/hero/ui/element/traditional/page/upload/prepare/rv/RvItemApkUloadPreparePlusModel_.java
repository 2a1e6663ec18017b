/*
 * Describes the add-image tile in the upload preparation list for an Epoxy controller, carrying
 * only an optional no-argument callback set on an RvItemApkUloadPreparePlus view. No attribute is
 * required, so addTo keeps its base behavior. The click setter calls onMutation, so changing it
 * after the model is added is caught before and after bind, and unbind clears the callback.
 */
package game.hero.ui.element.traditional.page.upload.prepare.rv;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated file. Model for {@link RvItemApkUloadPreparePlus}.
 */
public class RvItemApkUloadPreparePlusModel_ extends EpoxyModel<RvItemApkUloadPreparePlus> implements GeneratedModel<RvItemApkUloadPreparePlus> {
  /**
   * A Kotlin no-argument function, not a View.OnClickListener, so the view receives it without
   * wrapping.
   */
  private Function0<Unit> click_Function0 = (Function0<Unit>) null;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemApkUloadPreparePlus object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemApkUloadPreparePlus object) {
    super.bind(object);
    // Each bind passes the callback, null included.
    object.setClick(click_Function0);
  }

  @Override
  public void handlePostBind(final RvItemApkUloadPreparePlus object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemApkUloadPreparePlus object) {
    super.unbind(object);
    // Clears the callback so the unbound view no longer calls into this model.
    object.setClick((Function0<Unit>) null);
  }

  @Override
  public RvItemApkUloadPreparePlus buildView(ViewGroup parent) {
    // Built in code at content size; getDefaultLayout therefore throws.
    RvItemApkUloadPreparePlus v = new RvItemApkUloadPreparePlus(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemApkUloadPreparePlusModel_ click(@Nullable Function0<Unit> click) {
    onMutation();
    this.click_Function0 = click;
    return this;
  }

  @Override
  public RvItemApkUloadPreparePlusModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemApkUloadPreparePlusModel_) || !super.equals(o)) {
      return false;
    }
    // The callback counts only by presence, so two tiles with different non-null callbacks are
    // equal.
    return (click_Function0 == null) == (((RvItemApkUloadPreparePlusModel_) o).click_Function0 == null);
  }

  @Override
  public int hashCode() {
    // The callback adds 1 when present, matching equals.
    return 31 * super.hashCode() + (click_Function0 != null ? 1 : 0);
  }
}
