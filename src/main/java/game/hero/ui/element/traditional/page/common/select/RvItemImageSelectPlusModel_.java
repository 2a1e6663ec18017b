/*
 * Epoxy model that builds an RvItemImageSelectPlus in code, sized to its content, and carries only
 * a click listener. The listener is set on bind and cleared on unbind, and Epoxy's checks report
 * any change made to the model after it was added.
 */
package game.hero.ui.element.traditional.page.common.select;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Generated file. Model for {@link RvItemImageSelectPlus}.
 */
public class RvItemImageSelectPlusModel_ extends EpoxyModel<RvItemImageSelectPlus> implements GeneratedModel<RvItemImageSelectPlus> {
  private View.OnClickListener click_OnClickListener;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemImageSelectPlus object, final int position) {
    // Compares the model's current hash with the one recorded when it was added, so a setter
    // called after adding is reported at this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RvItemImageSelectPlus object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RvItemImageSelectPlus buildView(ViewGroup parent) {
    RvItemImageSelectPlus v = new RvItemImageSelectPlus(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public RvItemImageSelectPlusModel_ id(@Nullable CharSequence key) {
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
  public void bind(final RvItemImageSelectPlus object) {
    super.bind(object);
    object.setClick(click_OnClickListener);
  }

  @Override
  public void unbind(RvItemImageSelectPlus object) {
    super.unbind(object);
    // Clearing the listener on unbind stops a recycled view from running the listener of a model
    // it no longer shows.
    object.setClick((View.OnClickListener) null);
  }

  public RvItemImageSelectPlusModel_ click(@Nullable View.OnClickListener click) {
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemImageSelectPlusModel_) || !super.equals(o)) {
      return false;
    }
    // Listeners count only by whether they are present. Two models with different non-null
    // listeners are equal, so a rebuild with fresh lambdas causes no rebind.
    return (click_OnClickListener == null) == (((RvItemImageSelectPlusModel_) o).click_OnClickListener == null);
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + (click_OnClickListener != null ? 1 : 0);
  }
}
