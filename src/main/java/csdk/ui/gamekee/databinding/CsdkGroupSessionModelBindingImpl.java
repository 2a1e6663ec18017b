package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.ui.model.GroupSessionModel;

import csdk.ui.gamekee.BR;

public class CsdkGroupSessionModelBindingImpl extends CsdkGroupSessionModelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

  static {
    sIncludes.setIncludes(0, new String[] {"csdk_input_navigation"}, new int[] {2}, new int[] {com.misaza.builder.R.layout.csdk_input_navigation});
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final RecyclerView mboundView1;

  @Nullable
  private final CsdkInputNavigationBinding mboundView2;

  private long mDirtyFlags = -1L;

  public CsdkGroupSessionModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CsdkGroupSessionModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (CsdkInputNavigationBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0 || mboundView2.hasPendingBindings();
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.vm == variableId) {
      setVm((GroupSessionModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVm(@Nullable GroupSessionModel Vm) {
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
    GroupSessionModel vm = mVm;
    com.lanritra.ui.adapter.MessageListAdapter vmMessageAdapter = null;
    if ((dirtyFlags & 0x3L) != 0) {
      if (vm != null) {
        // read vm.messageAdapter
        vmMessageAdapter = vm.getMessageAdapter();
      }
      this.mboundView1.setAdapter(vmMessageAdapter);
      this.mboundView2.setInputText(vm != null ? vm.getInputText() : null);
      // no keyboard panel: the input bar's spacer stays collapsed
      this.mboundView2.setKeyboardPanelLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, 0));
      this.mboundView2.setApkSendVisibility(vm != null ? vm.getSendApkVisibility().get() : android.view.View.GONE);
    }
    executeBindingsOn(mboundView2);
  }
}
