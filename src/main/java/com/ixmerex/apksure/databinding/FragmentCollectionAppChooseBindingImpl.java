/*
 * Implements FragmentCollectionAppChooseBinding for a FragmentCollectionAppChooseModel. The model
 * is used only to compute a Tag value, which is set on collectionRv each time the model or the
 * whole binding is marked dirty; no adapter is bound here. setVm and invalidateAll set bits in
 * mDirtyFlags under the instance lock. executeBindings snapshots and clears them before applying
 * the value.
 */
package com.ixmerex.apksure.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.FragmentCollectionAppChooseModel;

public class FragmentCollectionAppChooseBindingImpl extends FragmentCollectionAppChooseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 2 must match the bindings[2] cast passed to the super constructor; collectionRv at slot
    // 1 is found by its binding tag.
    sViewsWithIds.put(R.id.refreshLayout, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentCollectionAppChooseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A 3-slot array is built: the root LinearLayout at 0, collectionRv at 1 and the refresh
    // layout at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentCollectionAppChooseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        );
    // collectionRv is assigned by the super constructor, so its mapping tag can only be cleared
    // after super returns.
    this.collectionRv.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Must follow the field assignments, because the scheduled rebind reads collectionRv.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones starting value with bit 0x2, which is enough to pass the 0x3 mask in
      // executeBindings.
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
    // Only id 62 is applied; any other id returns false.
    if (62 == variableId) {
      setVm((com.ixmerex.apksure.model.FragmentCollectionAppChooseModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable FragmentCollectionAppChooseModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Combined with a pending invalidateAll, this gives flags 0x3, and both are served by one
      // pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The bits are copied and reset under one lock, so a setVm during the pass sets a fresh bit
      // and triggers another rebind.
      mDirtyFlags = 0;
    }
    com.ixmerex.apksure.model.FragmentCollectionAppChooseModel vm = mVm;
    com.ixmerex.apksure.clicker.Tag vmViewViewTag = null;

    // Tag.tag runs even when vm is null, and its result is applied either way.
    if ((dirtyFlags & 0x3L) != 0) {
      // read Tag.tag(vm, true)
      vmViewViewTag = com.ixmerex.apksure.clicker.Tag.tag(vm, true);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      com.ixmerex.apksure.clicker.Tag.setTag(collectionRv, vmViewViewTag);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
  flag mapping end*/
}
