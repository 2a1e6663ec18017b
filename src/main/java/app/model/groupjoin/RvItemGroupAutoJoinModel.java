/*
 * Carries a click listener, a checked flag and an integer level from the model into an
 * RvItemGroupAutoJoin row that buildView creates in code at full width. Setters call onMutation
 * before changing a field and return the model for chaining. The controller adds the model with
 * addTo, handlePreBind and handlePostBind check its state around binding, and unbind clears the
 * view's click. The two-argument bind writes only what differs from the previous model, using the
 * same test as equals: listeners by null-ness, level and checked by value.
 */
package app.model.groupjoin;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;

import game.hero.ui.element.traditional.page.chat.group.join.rv.RvItemGroupAutoJoin;

/**
 * 群组自动申请时使用 群列表项模型
 */
public class RvItemGroupAutoJoinModel extends EpoxyModel<RvItemGroupAutoJoin> implements GeneratedModel<RvItemGroupAutoJoin> {
  /**
   * Called by handlePostBind with the view and the adapter position. For this and the other
   * listener fields, equals and hashCode only look at whether the field is null.
   */
  private OnModelBoundListener<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin> boundListener;

  /**
   * Called by unbind after super.unbind and before the view's click is set to null.
   */
  private OnModelUnboundListener<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin> unboundListener;

  private OnModelVisibilityStateChangedListener<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin> visibilityListener;

  /**
   * level and checked have defaults and no required flag, so addTo accepts a model where neither was
   * set; the view then gets 0 and false.
   */
  private int level = 0;

  private boolean checked = false;

  /**
   * Holds the WrappedEpoxyModelClickListener that setClickListener builds, or null. Two models
   * holding different non-null listeners still compare equal.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public void bind(RvItemGroupAutoJoin object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so every field is pushed
    // through this class's bind(object).
    if (!(previousModel instanceof RvItemGroupAutoJoinModel)) {
      bind(object);
      return;
    }
    RvItemGroupAutoJoinModel that = (RvItemGroupAutoJoinModel) previousModel;
    // Only super.bind(object) runs here, so each field below reaches the view only when it differs
    // from previousModel.
    super.bind(object);
    // A click change is written only when it flips between null and non-null, so one non-null
    // listener replacing another is not pushed here.
    if ((this.clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (this.checked != that.checked) {
      object.setIsChecked(checked);
    }
    if (this.level != that.level) {
      object.setLevel(level);
    }
  }

  @Override
  public RvItemGroupAutoJoin buildView(ViewGroup parent) {
    RvItemGroupAutoJoin view=new RvItemGroupAutoJoin(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    );
    return view;
  }

  public RvItemGroupAutoJoinModel setClickListener(
          OnModelClickListener<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin> clickListener) {
    // onMutation runs before the field changes, so Epoxy can report edits made after the model was
    // added to a controller.
    this.onMutation();
    // A null argument clears the click. Otherwise the wrapper is stored as the
    // View.OnClickListener that bind(object) hands to the view.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(final RvItemGroupAutoJoin object, int position) {
    OnModelBoundListener<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The bound listener runs first, so validateStateHasNotChangedSinceAdded sees the model as the
    // listener left it.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Checks that the model still matches its state from when addTo ran, so a setter called between
   * adding and binding is reported with this message.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGroupAutoJoin object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemGroupAutoJoinModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Passes the numbers to the superclass's id(Number...) overload and returns this, so the call
   * can sit in a setter chain.
   */
  public RvItemGroupAutoJoinModel setIds(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public RvItemGroupAutoJoinModel setChecked(boolean isChecked) {
    this.onMutation();
    this.checked = isChecked;
    return this;
  }

  public int getLevel() {
    return level;
  }

  public RvItemGroupAutoJoinModel setLevel(int level) {
    this.onMutation();
    this.level = level;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemGroupAutoJoin object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemGroupAutoJoin object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemGroupAutoJoin object) {
    super.unbind(object);
    // The unbound listener runs after the superclass unbind and before the click is cleared.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController groupable) {
    super.addTo(groupable);
    // addWithDebugValidation runs right after super.addTo and records the model for the later
    // state checks in handlePreBind and handlePostBind.
    addWithDebugValidation(groupable);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // buildView builds the view in code, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views "
        + "created programmatically.");
  }

  /**
   * Every position takes the whole row: with totalSpanCount 4 the result is 4, whatever position
   * and itemCount are.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns a fixed type rather than one derived from a layout, because getDefaultLayout throws.
   */
  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RvItemGroupAutoJoinModel)) {
      return false;
    }
    // Past this point, listeners are compared only by null-ness, and level and checked by value.
    if (!super.equals(o)) {
      return false;
    }

    RvItemGroupAutoJoinModel that = (RvItemGroupAutoJoinModel) o;

    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (level != that.level) {
      return false;
    }
    if (checked != that.checked) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }

    return true;
  }

  /**
   * Each step is 31 times the running result plus the next term. Listeners and the click add 1 if
   * set, level adds its value, and checked adds 1 or 0. Two models that differ only in level, say
   * 2 and 3, therefore end up 31·31 = 961 apart.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + level;
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemGroupAutoJoinModel_{"
        + "level_Int=" + level
        + ", isChecked_Boolean=" + checked
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  /**
   * Pushes all three values without comparing. Used for a fresh bind, and by the two-argument bind
   * when the previous model is of another class.
   */
  @Override
  public void bind(RvItemGroupAutoJoin object) {
    super.bind(object);
    object.setClick(clickListener);
    object.setIsChecked(checked);
    object.setLevel(level);
  }
}
