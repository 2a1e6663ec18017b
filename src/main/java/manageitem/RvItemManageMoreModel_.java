/*
 * Epoxy model that carries a caption and a click callback for an RvItemManageMore row. Values are
 * set through chaining setters before the model joins a controller. Bind copies both values to the
 * view and unbind removes the callback. Epoxy's checks before and after binding fail if the model
 * changed after it was added or during bind.
 */
package manageitem;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import game.hero.ui.element.traditional.page.chat.manage.rv.RvItemManageMore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated file. Model for {@link RvItemManageMore}.
 */
public class RvItemManageMoreModel_ extends EpoxyModel<RvItemManageMore> implements GeneratedModel<RvItemManageMore> {
  /**
   * Keeps whichever of the two info setters ran last, text or string resource, until bind resolves
   * it.
   */
  private final StringAttributeData info_StringAttributeData = new StringAttributeData();
  /**
   * Null until click is called; a null callback is passed to the view as is.
   */
  private Function0<Unit> click_Function0 = (Function0<Unit>) null;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemManageMore object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemManageMore object) {
    super.bind(object);
    // The view's context turns a stored resource id into its text; plain text passes through.
    object.setInfo(info_StringAttributeData.toString(object.getContext()));
    object.setClick(click_Function0);
  }

  @Override
  public void handlePostBind(final RvItemManageMore object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemManageMore object) {
    super.unbind(object);
    // Dropping the callback keeps a recycled view from firing this model's click.
    object.setClick((Function0<Unit>) null);
  }

  @Override
  public RvItemManageMore buildView(ViewGroup parent) {
    RvItemManageMore v = new RvItemManageMore(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemManageMoreModel_ info(@Nullable CharSequence info) {
    onMutation();
    info_StringAttributeData.setValue(info);
    return this;
  }

  public RvItemManageMoreModel_ info(@StringRes int stringRes) {
    // Stores the resource id, not its text, so the string is looked up with the bound view's
    // context.
    onMutation();
    info_StringAttributeData.setValue(stringRes);
    return this;
  }

  public RvItemManageMoreModel_ click(@Nullable Function0<Unit> click) {
    onMutation();
    this.click_Function0 = click;
    return this;
  }

  @Override
  public RvItemManageMoreModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RvItemManageMoreModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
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
    if (!(o instanceof RvItemManageMoreModel_) || !super.equals(o)) {
      return false;
    }
    RvItemManageMoreModel_ that = (RvItemManageMoreModel_) o;
    // Callbacks are not compared by identity, only by being present or absent.
    return info_StringAttributeData.equals(that.info_StringAttributeData)
        && (click_Function0 == null) == (that.click_Function0 == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + info_StringAttributeData.hashCode();
    // Example: a model with a click hashes to one more than an otherwise equal model without one.
    result = 31 * result + (click_Function0 != null ? 1 : 0);
    return result;
  }
}
