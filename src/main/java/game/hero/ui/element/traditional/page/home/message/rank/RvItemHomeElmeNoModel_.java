/*
 * Carries one RankUserItem and an optional tap handler for an RvItemHomeElmeNo row and applies
 * them to that view inside an Epoxy list. The controller adds it with addTo, which insists that
 * info was set. Afterwards the adapter builds the view in code, binds it between handlePreBind and
 * handlePostBind, and unbinds it on recycling. Setters mark assigned props in a bit set and call
 * onMutation before storing the value. The list diff relies on equals and hashCode, which compare
 * info by value and the listener only by presence.
 */
package game.hero.ui.element.traditional.page.home.message.rank;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import java.util.BitSet;

/**
 * Generated file. Model for {@link RvItemHomeElmeNo}.
 */
public class RvItemHomeElmeNoModel_ extends EpoxyModel<RvItemHomeElmeNo> implements GeneratedModel<RvItemHomeElmeNo> {
  /**
   * Index 0 stands for info and index 1 for click; only index 0 is required by addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Stored by onBind and invoked in handlePostBind.
   */
  private OnModelBoundListener<RvItemHomeElmeNoModel_, RvItemHomeElmeNo> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemHomeElmeNoModel_, RvItemHomeElmeNo> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemHomeElmeNoModel_, RvItemHomeElmeNo> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Null until info is called, and it may stay null, because the setter accepts null and still
   * marks the prop as assigned.
   */
  private app.rank.RankUserItem info_RankUserItem = (app.rank.RankUserItem) null;

  private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Runs after registration, so a missing info surfaces as IllegalStateException during the
    // controller's build rather than at bind time.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemHomeElmeNo object, final int position) {
    // Under debug validation, compares the current hash with the one taken when the model was
    // added and throws on a mismatch.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemHomeElmeNo object) {
    super.bind(object);
    // Both props are written every time, so no value from an earlier row survives on a reused
    // view.
    object.setInfo(info_RankUserItem);
    object.setClick(click_OnClickListener);
  }

  @Override
  public void bind(final RvItemHomeElmeNo object, EpoxyModel previousModel) {
    // Falls back to a full bind when the old model is of a different class.
    if (!(previousModel instanceof RvItemHomeElmeNoModel_)) {
      bind(object);
      return;
    }
    RvItemHomeElmeNoModel_ that = (RvItemHomeElmeNoModel_) previousModel;
    super.bind(object);
    // Example: a previous info equal to the current one means no setInfo call, while a current
    // null after a non-null previous value calls setInfo(null).
    if ((info_RankUserItem != null ? !info_RankUserItem.equals(that.info_RankUserItem) : that.info_RankUserItem != null)) {
      object.setInfo(info_RankUserItem);
    }
    // Only presence matters: a listener appearing or disappearing is pushed to the view, but a
    // non-null one swapped for another non-null one is not.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final RvItemHomeElmeNo object, int position) {
    // The callback fires before the validation, so changes it makes to the model are reported
    // there.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RvItemHomeElmeNoModel_ onBind(OnModelBoundListener<RvItemHomeElmeNoModel_, RvItemHomeElmeNo> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemHomeElmeNo object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears only the tap handler on the recycled view; the rank item stays until the next bind.
    object.setClick((View.OnClickListener) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemHomeElmeNo object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The model's own listener is told first, then the base class.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RvItemHomeElmeNo buildView(ViewGroup parent) {
    RvItemHomeElmeNo v = new RvItemHomeElmeNo(parent.getContext());
    // Full width and wrapped height; the view comes from code, so getDefaultLayout throws instead
    // of returning a layout.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemHomeElmeNoModel_ info(@Nullable app.rank.RankUserItem info) {
    // Marking the bit first means a null argument still counts as set.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.info_RankUserItem = info;
    return this;
  }

  public app.rank.RankUserItem info() {
    return info_RankUserItem;
  }

  public RvItemHomeElmeNoModel_ click(@Nullable View.OnClickListener click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  public RvItemHomeElmeNoModel_ click(@Nullable final OnModelClickListener<RvItemHomeElmeNoModel_, RvItemHomeElmeNo> click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (click == null) {
      this.click_OnClickListener = null;
    }
    else {
      // On a tap the wrapper hands the callback the bound model, the bound view, the clicked view
      // and the adapter position; a null argument stores null.
      this.click_OnClickListener = new WrappedEpoxyModelClickListener(click);
    }
    return this;
  }

  public View.OnClickListener click() {
    return click_OnClickListener;
  }

  @Override
  public RvItemHomeElmeNoModel_ id(long id) {
    // The narrowed return type keeps a chain of calls on this model class.
    super.id(id);
    return this;
  }

  @Override
  public RvItemHomeElmeNoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    // Zero asks Epoxy to pick a view type for this model class.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public RvItemHomeElmeNoModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    // Cleared bits make addTo throw again until info is supplied.
    assignedAttributes_epoxyGeneratedModel.clear();
    this.info_RankUserItem = null;
    this.click_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemHomeElmeNoModel_)) {
      return false;
    }
    // Base fields such as the id must match first.
    if (!super.equals(o)) {
      return false;
    }
    RvItemHomeElmeNoModel_ that = (RvItemHomeElmeNoModel_) o;
    if ((info_RankUserItem != null ? !info_RankUserItem.equals(that.info_RankUserItem) : that.info_RankUserItem != null)) {
      return false;
    }
    if (((click_OnClickListener == null) != (that.click_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Example: with base hash h, an info with hash r and no listener, the result is (31·h + r)·31
    // + 0.
    _result = 31 * _result + (info_RankUserItem != null ? info_RankUserItem.hashCode() : 0);
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemHomeElmeNoModel_{" +
        "info=" + info_RankUserItem + ", " +
        "click=" + click_OnClickListener + ", " +
        super.toString();
  }
}
