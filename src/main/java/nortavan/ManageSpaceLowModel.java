/*
 * Places an RvItemManageSpaceLow row, which takes no data from this model, into an Epoxy list. The
 * model holds only an id and optional bound, unbound and visibility listeners. Binding just runs
 * the base bind, and equals and hashCode separate two models only by id and by which listeners are
 * set. The row spans the full width and the full grid span.
 */
package nortavan;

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

import game.hero.ui.element.traditional.page.chat.manage.rv.RvItemManageSpaceLow;

public class ManageSpaceLowModel
  extends EpoxyModel<RvItemManageSpaceLow>
  implements GeneratedModel<RvItemManageSpaceLow>, ManageSpaceLowBuilder
{
  private OnModelBoundListener<ManageSpaceLowModel, RvItemManageSpaceLow> boundListener;
  private OnModelUnboundListener<ManageSpaceLowModel, RvItemManageSpaceLow> unboundListener;
  private OnModelVisibilityStateChangedListener<ManageSpaceLowModel, RvItemManageSpaceLow> visibilityStateChangedListener;
  
  @Override
  protected int getViewType()
  {
    return 0;
  }
  
  @Override
  public ManageSpaceLowModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public ManageSpaceLowModel modelId(@Nullable CharSequence key)
  {
    super.id(key);
    return this;
  }
  
  @Override
  @LayoutRes
  protected int getDefaultLayout()
  {
    // buildView creates the row in code, so asking for a layout resource fails.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  /**
   * The first key and the extra keys are combined by EpoxyModel.id into one id.
   */
  public ManageSpaceLowModel modelId(@Nullable CharSequence key, @Nullable CharSequence... otherKeys)
  {
    super.id(key, otherKeys);
    return this;
  }
  
  @Override
  public void bind(RvItemManageSpaceLow view, EpoxyModel previousModel)
  {
    // Without a previous model of this class, the single-argument bind runs.
    if (!(previousModel instanceof ManageSpaceLowModel))
    {
      bind(view);
      return;
    }
    // A previous model of this class changes nothing, since there are no attributes to diff; only
    // the base bind runs.
    previousModel = (ManageSpaceLowModel)previousModel;
    super.bind(view);
  }
  
  @Override
  public RvItemManageSpaceLow buildView(ViewGroup parent)
  {
    RvItemManageSpaceLow view = new RvItemManageSpaceLow(parent.getContext());
    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row fills the width and wraps its
    // content's height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }
  
  @Override
  public void handlePostBind(RvItemManageSpaceLow view, int position)
  {
    OnModelBoundListener<ManageSpaceLowModel, RvItemManageSpaceLow> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, view, position);
    }
    // This check runs after the bound listener, so a change made inside that listener still counts
    // as a change during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount)
  {
    // Taking the whole span count keeps the row on its own line in a grid.
    return totalSpanCount;
  }
  
  @Override
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof ManageSpaceLowModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    ManageSpaceLowModel that = (ManageSpaceLowModel)object;
    // With no attributes, two models of this class differ here only in which listeners are set.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    return (visibilityStateChangedListener == null) == (that.visibilityStateChangedListener == null);
  }
  
  @Override
  public int hashCode()
  {
    int superHash = super.hashCode();
    int i;
    if (boundListener != null) {
      i = 1;
    } else {
      i = 0;
    }
    int result = superHash * 31 + i;
    if (unboundListener != null) {
      i = 1;
    } else {
      i = 0;
    }
    result = result * 31 + i;
    if (visibilityStateChangedListener != null) {
      i = 1;
    } else {
      i = 0;
    }
    // The result equals S*31^4 + b*31^3 + u*31^2 + v*31, where S is the super hash and b, u and v
    // are the listener flags. With S = 1 and only the bound listener set, that gives 923521 +
    // 29791 = 953312.
    return (result * 31 + i) * 31 + 0;
  }
  
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageSpaceLow view)
  {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemManageSpaceLow view)
  {
    OnModelVisibilityStateChangedListener<ManageSpaceLowModel, RvItemManageSpaceLow> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, view, visibilityState);
    }
    // The model's listener hears the new state before the base class handles it.
    super.onVisibilityStateChanged(visibilityState, view);
  }
  
  @Override
  public void unbind(RvItemManageSpaceLow view)
  {
    // There are no click handlers on this row to clear, so unbinding only tells the unbound
    // listener.
    super.unbind(view);
    OnModelUnboundListener<ManageSpaceLowModel, RvItemManageSpaceLow> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, view);
    }
  }
  
  @Override
  public String toString()
  {
    return "RvItemManageSpaceLowModel_{}" + super.toString();
  }
  
  @Override
  public void bind(RvItemManageSpaceLow view)
  {
    super.bind(view);
  }
  
  @Override
  public void addTo(EpoxyController controller)
  {
    super.addTo(controller);
    // No attribute is required, so adding needs nothing beyond the debug validation.
    addWithDebugValidation(controller);
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageSpaceLow view, int position)
  {
    // Fails when the model was changed after addTo and before it was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
