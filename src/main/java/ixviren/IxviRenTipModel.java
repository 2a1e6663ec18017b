/*
 * Describes a full-width list row that builds an RvItemPatchUloadTip view in code and carries no
 * data of its own. Binding only runs the base class step, so what the row shows comes from the
 * view alone. The model adds hooks for bound, unbound and visibility listeners and the same
 * pre-bind and post-bind consistency checks as its sibling models. equals and hashCode depend on
 * the base class and on whether each listener is set.
 */
package ixviren;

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

import game.hero.ui.element.traditional.page.patch.uload.rv.RvItemPatchUloadTip;

public class IxviRenTipModel extends EpoxyModel<RvItemPatchUloadTip>
    implements GeneratedModel<RvItemPatchUloadTip> {

  /**
   * Called by handlePostBind, and compared in equals only by whether it is set.
   */
  private OnModelBoundListener<IxviRenTipModel, RvItemPatchUloadTip> onBind;

  private OnModelUnboundListener<IxviRenTipModel, RvItemPatchUloadTip> onUnbind;

  private OnModelVisibilityStateChangedListener<IxviRenTipModel, RvItemPatchUloadTip> onVisibilityChanged;

  @Override
  public void bind(RvItemPatchUloadTip object, EpoxyModel previousModel) {
    // The model has no fields to diff, so both paths end in the same base bind.
    if (!(previousModel instanceof IxviRenTipModel)) {
      bind(object);
      return;
    }
    IxviRenTipModel that = (IxviRenTipModel) previousModel;
    super.bind(object);
  }

  @Override
  public RvItemPatchUloadTip buildView(ViewGroup parent) {
    RvItemPatchUloadTip view = new RvItemPatchUloadTip(parent.getContext());
    // Width fills the parent, while height follows the tip view's own content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemPatchUloadTip object, int position) {
    if (onBind != null) {
      onBind.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change that listener makes to this model is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemPatchUloadTip object, int position) {
    // Catches a change made between adding the model to the controller and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public IxviRenTipModel id(long id) {
    super.id(id);
    return this;
  }

  public IxviRenTipModel setLabel(@Nullable CharSequence value) {
    // The id comes from the given text, so two tip rows with the same label share an id.
    super.id(value);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemPatchUloadTip object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemPatchUloadTip object) {
    if (onVisibilityChanged != null) {
      onVisibilityChanged.onVisibilityStateChanged(this, object, visibilityState);
    }
    // A registered listener hears the new state before the base class does.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemPatchUloadTip object) {
    super.unbind(object);
    if (onUnbind != null) {
      onUnbind.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void addTo(EpoxyController eb) {
    super.addTo(eb);
    // With no required values, adding only registers the model and runs debug validation.
    addWithDebugValidation(eb);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The tip row spans every column of the grid, for example all 3 of 3.
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof IxviRenTipModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    IxviRenTipModel that = (IxviRenTipModel) o;
    if ((onBind == null) != (that.onBind == null)) {
      return false;
    }
    if ((onUnbind == null) != (that.onUnbind == null)) {
      return false;
    }
    if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
      return false;
    }
    // Returns true once the base fields match and each listener is either set on both models or
    // missing on both.
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBind != null ? 1 : 0);
    _result = 31 * _result + (onUnbind != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChanged != null ? 1 : 0);
    // With no fields of its own, the hash depends only on the base hash and the three listener
    // bits.
    _result = 31 * _result + 0;
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemIxviRenTipModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemPatchUloadTip object) {
    // Only the base class binding runs, because the model has no values to push.
    super.bind(object);
  }
}
