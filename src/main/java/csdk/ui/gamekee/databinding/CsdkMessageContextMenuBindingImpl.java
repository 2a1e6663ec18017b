/*
 * Concrete binding for a message context menu of six text actions inside a LinearLayout root:
 * copy, forward, quote, delete, translate and report. Each action view gets a Click carrying its
 * string resource id, and the report action is hidden for the user's own messages. Setting the
 * view model raises dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x4.
 * executeBindings snapshots and clears these bits under lock, rebuilds the click handlers only for
 * 0x4, and recomputes report visibility for either bit.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanritra.api.message.Message;
import com.lanritra.ui.model.MessageContextModel;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.ui.gamekee.BR;

public class CsdkMessageContextMenuBindingImpl extends CsdkMessageContextMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout boundView0;

  @NonNull
  private final TextView boundView1;

  @NonNull
  private final TextView boundView2;

  @NonNull
  private final TextView boundView3;

  @NonNull
  private final TextView boundView4;

  @NonNull
  private final TextView boundView5;

  @NonNull
  private final TextView boundView6;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x4, so a new
   * binding reports pending work from the start.
   */
  private long mDirtyFlags = -1L;

  public CsdkMessageContextMenuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven views are found through their binding tags; none come from includes or id-only
    // lookups.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CsdkMessageContextMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.boundView0 = (LinearLayout) bindings[0];
    this.boundView0.setTag(null);
    this.boundView1 = (TextView) bindings[1];
    this.boundView1.setTag(null);
    this.boundView2 = (TextView) bindings[2];
    this.boundView2.setTag(null);
    this.boundView3 = (TextView) bindings[3];
    this.boundView3.setTag(null);
    this.boundView4 = (TextView) bindings[4];
    this.boundView4.setTag(null);
    this.boundView5 = (TextView) bindings[5];
    this.boundView5.setTag(null);
    this.boundView6 = (TextView) bindings[6];
    this.boundView6.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than vm and message return false, telling the caller this layout has no such
    // variable.
    if (BR.vm == variableId) {
      setVm((MessageContextModel) variable);
    }
    else if (BR.message == variableId) {
      setMessage((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable MessageContextModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setMessage(@Nullable String Message) {
    // Stores the string only; no dirty bit is set and no rebind is requested.
    this.mMessage = Message;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing mDirtyFlags inside the lock lets a concurrent setVm queue another pass instead of
    // being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MessageContextModel vm = mVm;
    Click forwardClick = null;
    Click copyClick = null;
    Click quoteClick = null;
    Click deleteClick = null;
    Click translateClick = null;
    boolean selfMessage = false;
    Click reportClick = null;
    int reportVisibility = 0;
    Message vmMessage = null;

    if ((dirtyFlags & 0x5L) != 0) {

        if (vm != null) {
          // read vm.message
          vmMessage = vm.getMessage();
        }

        // With no model or no message, selfMessage stays false, so the report action is shown.
        if (vmMessage != null) {
          // read vm.message.isSelfMessage()
          selfMessage = vmMessage.isSelfMessage();
        }
      if((dirtyFlags & 0x5L) != 0) {
        if(selfMessage) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

        // read vm.message.isSelfMessage() ? View.GONE : View.VISIBLE
        reportVisibility = ((selfMessage) ? (View.GONE) : (View.VISIBLE));
    }
    // Only a full invalidation rebuilds the handlers, so a later setVm leaves the existing clicks
    // in place.
    if ((dirtyFlags & 0x4L) != 0) {

        // read Click.click().id(R.string.csdk_forward)
        forwardClick = Click.click().id(R.string.csdk_forward);
        // read Click.click().id(R.string.csdk_copy)
        copyClick = Click.click().id(R.string.csdk_copy);
        // read Click.click().id(R.string.csdk_quote)
        quoteClick = Click.click().id(R.string.csdk_quote);
        // read Click.click().id(R.string.csdk_delete)
        deleteClick = Click.click().id(R.string.csdk_delete);
        // read Click.click().id(R.string.csdk_translate)
        translateClick = Click.click().id(R.string.csdk_translate);
        // read Click.click().id(R.string.csdk_report)
        reportClick = Click.click().id(R.string.csdk_report);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Views pair with actions in layout order, which differs from creation order: view1 copy,
        // view2 forward, view3 quote, view4 delete, view5 translate, view6 report.
        Click.setClickEnable(this.boundView1, copyClick);
        Click.setClickEnable(this.boundView2, forwardClick);
        Click.setClickEnable(this.boundView3, quoteClick);
        Click.setClickEnable(this.boundView4, deleteClick);
        Click.setClickEnable(this.boundView5, translateClick);
        Click.setClickEnable(this.boundView6, reportClick);
    }
    // Example: setVm with a model whose message isSelfMessage returns true sets only bit 0x1, so
    // this step hides view6 while the handlers stay untouched.
    if ((dirtyFlags & 0x5L) != 0) {

        this.boundView6.setVisibility(reportVisibility);
    }
  }
}
