package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.AlertModel;

import csdk.ui.gamekee.BR;

public class CsdkAlertModelBindingImpl extends CsdkAlertModelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  private long mDirtyFlags = -1L;

  public CsdkAlertModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CsdkAlertModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.vm == variableId) {
      setVm((AlertModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable AlertModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AlertModel vm = mVm;
    Integer vmTitle = null;
    Integer vmMessage = null;
    Integer vmLeft = null;
    Integer vmRight = null;
    if ((dirtyFlags & 0x3L) != 0) {
      if (vm != null) {
        vmTitle = vm.getTitle();
        vmMessage = vm.getMessage();
        vmLeft = vm.getLeft();
        vmRight = vm.getRight();
      }
      csdk.core.ui.binding.Text.setText(this.mboundView1, csdk.core.ui.binding.Text.text(vmTitle));
      this.mboundView1.setVisibility(vmTitle != null ? View.VISIBLE : View.GONE);
      csdk.core.ui.binding.Text.setText(this.mboundView2, csdk.core.ui.binding.Text.text(vmMessage));
      csdk.core.ui.binding.Text.setText(this.mboundView3, csdk.core.ui.binding.Text.text(vmLeft));
      csdk.core.ui.binding.Click.setClickEnable(this.mboundView3, csdk.core.ui.binding.Click.click().id(vmLeft));
      csdk.core.ui.binding.Text.setText(this.mboundView4, csdk.core.ui.binding.Text.text(vmRight));
      csdk.core.ui.binding.Click.setClickEnable(this.mboundView4, csdk.core.ui.binding.Click.click().id(vmRight));
    }
  }
}
