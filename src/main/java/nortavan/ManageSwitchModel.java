/*
 * Drives an RvItemManageSwitch row from three values: a checked flag, a click callback and a label
 * held as a string resource. The setters from ManageSwitchModelBuilder call onMutation and then
 * store their value. bind resolves the label against the view's Context and pushes all three
 * values, while the two-argument bind pushes only what differs from the previous model. equals and
 * hashCode cover the same values, and unbind clears the click callback before the view is reused.
 */
package nortavan;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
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

import game.hero.ui.element.traditional.page.chat.manage.rv.RvItemManageSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ManageSwitchModel
  extends EpoxyModel<RvItemManageSwitch>
  implements GeneratedModel<RvItemManageSwitch>, ManageSwitchModelBuilder
{
  /**
   * Defaults apply when a setter is not called: unchecked, no click callback, and a label holder
   * with no value.
   */
  private boolean checked = false;
  private Function0<Unit> click = null;
  /**
   * Holds the label's resource id; toString(Context) turns it into text at bind time, so the text
   * comes from the bound view's Context.
   */
  private StringAttributeData info = new StringAttributeData(null);
  private OnModelBoundListener<ManageSwitchModel, RvItemManageSwitch> boundListener;
  private OnModelUnboundListener<ManageSwitchModel, RvItemManageSwitch> unboundListener;
  private OnModelVisibilityStateChangedListener<ManageSwitchModel, RvItemManageSwitch> visibilityStateChangedListener;
  
  @Override
  protected int getViewType()
  {
    return 0;
  }
  
  @Override
  public ManageSwitchModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public ManageSwitchModel modelId(@Nullable CharSequence key)
  {
    super.id(key);
    return this;
  }
  
  @Override
  @LayoutRes
  protected int getDefaultLayout()
  {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  @Override
  public void bind(RvItemManageSwitch view, EpoxyModel previousModel)
  {
    if (!(previousModel instanceof ManageSwitchModel))
    {
      bind(view);
      return;
    }
    ManageSwitchModel that = (ManageSwitchModel)previousModel;
    super.bind(view);
    // The click callback is compared only by presence, so swapping one non-null callback for
    // another is not pushed here. checked is compared by value and the label holder with equals.
    if ((click == null) != (that.click == null)) {
      view.setClick(click);
    }
    if (checked != that.checked) {
      view.setChecked(checked);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      // The label is resolved to text only when the holders differ, using the Context of the view
      // being bound.
      view.setInfo(info.toString(view.getContext()));
    }
  }
  
  @Override
  public RvItemManageSwitch buildView(ViewGroup parent)
  {
    RvItemManageSwitch view = new RvItemManageSwitch(parent.getContext());
    // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }
  
  @Override
  public void handlePostBind(RvItemManageSwitch view, int position)
  {
    OnModelBoundListener<ManageSwitchModel, RvItemManageSwitch> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, view, position);
    }
    // This check runs after the bound listener, so a change made inside that listener is caught as
    // well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageSwitch view)
  {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemManageSwitch view)
  {
    OnModelVisibilityStateChangedListener<ManageSwitchModel, RvItemManageSwitch> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }
  
  @Override
  public void unbind(RvItemManageSwitch view)
  {
    super.unbind(view);
    OnModelUnboundListener<ManageSwitchModel, RvItemManageSwitch> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, view);
    }
    // Clearing the callback keeps a reused view from invoking this model's click after unbinding.
    view.setClick(null);
  }
  
  @Override
  public String toString()
  {
    return "RvItemManageSwitchModel_{checked_Boolean=" + checked + ", info_StringAttributeData=" + info + "}" + super.toString();
  }
  
  @Override
  public void bind(RvItemManageSwitch view)
  {
    super.bind(view);
    view.setClick(click);
    view.setChecked(checked);
    // The label is looked up on every full bind, so the text comes from the Context of the view
    // that is bound at that moment.
    view.setInfo(info.toString(view.getContext()));
  }
  
  @Override
  public void addTo(EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageSwitch view, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount)
  {
    // The row takes the whole span count, so it fills a line in a grid.
    return totalSpanCount;
  }
  
  @Override
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof ManageSwitchModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    ManageSwitchModel that = (ManageSwitchModel)object;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    // checked and the label are compared by value, but the click callback only by whether one is
    // set.
    if (checked != that.checked) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    return (click == null) == (that.click == null);
  }
  
  @Override
  public int hashCode()
  {
    int result = super.hashCode();
    result = result * 31 + (boundListener != null ? 1 : 0);
    result = result * 31 + (unboundListener != null ? 1 : 0);
    result = result * 31 + (visibilityStateChangedListener != null ? 1 : 0);
    result = result * 31 + 0;
    result = result * 31 + (checked ? 1 : 0);
    result = result * 31 + (info != null ? info.hashCode() : 0);
    // For example, with a super hash of 0, no listeners, checked true, a label hash of 5 and a
    // click set, the result is 0 after the listener slots, then 0*31+1 = 1, then 1*31+5 = 36, and
    // finally 36*31+1 = 1117.
    return result * 31 + (click == null ? 0 : 1);
  }
  
  @Override
  public ManageSwitchModel setChecked(boolean checked)
  {
    // onMutation runs before the write, so Epoxy's check for changes after addTo sees this call.
    onMutation();
    this.checked = checked;
    return this;
  }
  
  @Override
  public ManageSwitchModel setClick(Function0<Unit> click)
  {
    onMutation();
    this.click = click;
    return this;
  }
  
  @Override
  public ManageSwitchModel setInfoRes(@StringRes int infoRes)
  {
    onMutation();
    // The resource id goes into the existing holder, and the text is looked up later in bind.
    info.setValue(infoRes);
    return this;
  }
}
