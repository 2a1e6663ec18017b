/*
 * Binds a FindUserModel and two click listeners onto an RvItemSearchUserResult view in an Epoxy
 * list. Setters mark which attribute was set and call onMutation, so the base model can catch
 * changes made after the model joined a controller. addTo then requires that info was set. Binding
 * pushes all values onto the view, or only the changed ones when given a previous model of this
 * class, and unbind clears both listeners. equals and hashCode compare info by value and listeners
 * only by presence, which matches the partial bind.
 */
package itemmodel;

import game.hero.ui.element.traditional.page.find.user.RvItemSearchUserResult;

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
 * Generated file. Model for {@link RvItemSearchUserResult}.
 */
public class UserSearchItemModel extends EpoxyModel<RvItemSearchUserResult> implements GeneratedModel<RvItemSearchUserResult> {
  /**
   * Bits 0, 1 and 2 mark info, click and btnClick as set; only bit 0 is checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private OnModelBoundListener<UserSearchItemModel, RvItemSearchUserResult> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<UserSearchItemModel, RvItemSearchUserResult> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<UserSearchItemModel, RvItemSearchUserResult> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private model.FindUserModel info_FindUserModel = (model.FindUserModel) null;

  private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

  private View.OnClickListener btnClick_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Calling info(null) still sets bit 0, so only a model whose info setter never ran fails here,
    // after super.addTo has already run.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemSearchUserResult object, final int position) {
    // Throws if a setter ran between addTo and this bind, since every setter calls onMutation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemSearchUserResult object) {
    super.bind(object);
    object.setInfo(info_FindUserModel);
    object.setClick(click_OnClickListener);
    object.setBtnClick(btnClick_OnClickListener);
  }

  @Override
  public void bind(final RvItemSearchUserResult object, EpoxyModel previousModel) {
    // With no previous model of this class there is nothing to compare, so every value is bound.
    if (!(previousModel instanceof UserSearchItemModel)) {
      bind(object);
      return;
    }
    UserSearchItemModel that = (UserSearchItemModel) previousModel;
    super.bind(object);
    // Null-aware: null against null skips, while null against a value, or two unequal values,
    // pushes info.
    if ((info_FindUserModel != null ? !info_FindUserModel.equals(that.info_FindUserModel) : that.info_FindUserModel != null)) {
      object.setInfo(info_FindUserModel);
    }
    // Pushed only when the listener goes from null to non-null or back; swapping one non-null
    // listener for another is not pushed here, in line with equals.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
    if ((btnClick_OnClickListener == null) != (that.btnClick_OnClickListener == null)) {
      object.setBtnClick(btnClick_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final RvItemSearchUserResult object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the bound listener runs, so a listener that mutates the model is caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public UserSearchItemModel onBind(OnModelBoundListener<UserSearchItemModel, RvItemSearchUserResult> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemSearchUserResult object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Cleared so a recycled view no longer fires this model's callbacks; info stays on the view
    // until the next bind.
    object.setClick((View.OnClickListener) null);
    object.setBtnClick((View.OnClickListener) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemSearchUserResult object) {
    // The model's own listener sees the change before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RvItemSearchUserResult buildView(ViewGroup parent) {
    RvItemSearchUserResult v = new RvItemSearchUserResult(parent.getContext());
    // The view is built in code at parent width and content height, which is why getDefaultLayout
    // throws.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public UserSearchItemModel info(@Nullable model.FindUserModel info) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.info_FindUserModel = info;
    return this;
  }

  public model.FindUserModel info() {
    return info_FindUserModel;
  }

  public UserSearchItemModel click(@Nullable View.OnClickListener click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  /**
   * Wraps the model-aware listener as a plain View.OnClickListener; null clears it, and bit 1 is
   * set either way.
   */
  public UserSearchItemModel click(@Nullable final OnModelClickListener<UserSearchItemModel, RvItemSearchUserResult> click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (click == null) {
      this.click_OnClickListener = null;
    }
    else {
      this.click_OnClickListener = new WrappedEpoxyModelClickListener(click);
    }
    return this;
  }

  public View.OnClickListener click() {
    return click_OnClickListener;
  }

  public UserSearchItemModel btnClick(@Nullable View.OnClickListener btnClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.btnClick_OnClickListener = btnClick;
    return this;
  }

  public UserSearchItemModel btnClick(@Nullable final OnModelClickListener<UserSearchItemModel, RvItemSearchUserResult> btnClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    if (btnClick == null) {
      this.btnClick_OnClickListener = null;
    }
    else {
      this.btnClick_OnClickListener = new WrappedEpoxyModelClickListener(btnClick);
    }
    return this;
  }

  public View.OnClickListener btnClick() {
    return btnClick_OnClickListener;
  }

  @Override
  public UserSearchItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UserSearchItemModel id(@Nullable CharSequence key) {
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
  public UserSearchItemModel reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits means the info setter must run again before the next addTo.
    assignedAttributes_epoxyGeneratedModel.clear();
    this.info_FindUserModel = null;
    this.click_OnClickListener = null;
    this.btnClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UserSearchItemModel)) {
      return false;
    }
    // The base model's fields, such as its id, must match before this class's fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    UserSearchItemModel that = (UserSearchItemModel) o;
    if ((info_FindUserModel != null ? !info_FindUserModel.equals(that.info_FindUserModel) : that.info_FindUserModel != null)) {
      return false;
    }
    // Two models with equal id and info but different non-null click listeners count as equal, and
    // hashCode below gives them the same value.
    if (((click_OnClickListener == null) != (that.click_OnClickListener == null))) {
      return false;
    }
    if (((btnClick_OnClickListener == null) != (that.btnClick_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (info_FindUserModel != null ? info_FindUserModel.hashCode() : 0);
    // A present listener adds 1 and an absent one adds 0, so hashCode agrees with equals.
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    _result = 31 * _result + (btnClick_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "UserSearchItemModel{" +
        "info=" + info_FindUserModel + ", " +
        "click=" + click_OnClickListener + ", " +
        "btnClick=" + btnClick_OnClickListener + ", " +
        super.toString();
  }
}
