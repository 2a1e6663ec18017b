/*
 * Implements FragmentAppChooseMineBinding for a FragmentAppChooseModel. A RecyclerView receives
 * the model's InstalledPackageMineAdapter and a Tag value whenever the model or the whole binding
 * is marked dirty. setVm and invalidateAll set bits in mDirtyFlags under the instance lock and
 * schedule a rebind. executeBindings snapshots and clears those bits, builds the values from the
 * current mVm, and applies them to the RecyclerView.
 */
package com.ixmerex.apksure.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.InstalledPackageMineAdapter;
import com.ixmerex.apksure.model.FragmentAppChooseModel;

public class FragmentAppChooseMineBindingImpl extends FragmentAppChooseMineBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 2 must agree with the bindings[2] cast passed to the super constructor.
    sViewsWithIds.put(R.id.refreshLayout, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final RecyclerView mboundView1;

  public FragmentAppChooseMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A 3-slot array is built: the root LinearLayout at index 0, the RecyclerView at 1 and the
    // refresh layout at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentAppChooseMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Runs after every view field is set, because the rebind it schedules writes to mboundView1.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2 only; the all-ones starting value never reaches executeBindings, because the
      // constructor overwrites it here.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 62 is the only id accepted. The cast throws if the object is not a
    // FragmentAppChooseModel.
    if (62 == variableId) {
      setVm((com.ixmerex.apksure.model.FragmentAppChooseModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable FragmentAppChooseModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x1 marks the model as changed. With a pending invalidateAll the flags are 0x3, and
      // both are handled in one pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change ever triggers a rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The read and the reset happen under one lock, so a concurrent setVm sets a new bit instead
      // of being erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixmerex.apksure.model.FragmentAppChooseModel vm = mVm;
    com.ixmerex.apksure.clicker.Tag androidViewViewTag = null;
    InstalledPackageMineAdapter vmGetAdapter = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // read Tag.tag(vm, true)
      androidViewViewTag = com.ixmerex.apksure.clicker.Tag.tag(vm, true);
      // A null model leaves vmGetAdapter null, and the RecyclerView then has its adapter cleared.
      if (vm != null) {
        // read vm.getAdapter()
        vmGetAdapter = vm.getAdapter();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      this.mboundView1.setAdapter(vmGetAdapter);
      com.ixmerex.apksure.clicker.Tag.setTag(mboundView1, androidViewViewTag);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
  flag mapping end*/
}
