/*
 * Implements FragmentCategoryMainBinding. The constructor maps the layout's eleven views into
 * slots and passes them to the superclass, and it keeps no other state beyond a single dirty bit.
 * With no variables or expressions, a rebind only clears that bit. invalidateAll,
 * hasPendingBindings and executeBindings all read or write mDirtyFlags under the instance lock.
 */
package com.ixmerex.apksure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;

public class FragmentCategoryMainBindingImpl extends FragmentCategoryMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_flowlayout_custom, 1);
    sViewsWithIds.put(R.id.category_container, 2);
    sViewsWithIds.put(R.id.spinner1, 3);
    sViewsWithIds.put(R.id.spinner2, 4);
    sViewsWithIds.put(R.id.spinner3, 5);
    sViewsWithIds.put(R.id.spinner4, 6);
    sViewsWithIds.put(R.id.refreshLayout, 7);
    sViewsWithIds.put(R.id.rv_packages, 8);
    sViewsWithIds.put(R.id.fragment_container_backup_storage_setup, 9);
    // Ten views are looked up by id into slots 1 to 10; slot 0 is left for the root view, which is
    // found by its binding tag.
    sViewsWithIds.put(R.id.loadView, 10);
  }

  public FragmentCategoryMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 11 slots, one for the root plus one for each id listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentCategoryMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.fragment.app.FragmentContainerView) bindings[9]
        , (com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout) bindings[1]
        , (com.ixmerex.apksure.widget.LoadingView) bindings[10]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.Spinner) bindings[3]
        , (android.widget.Spinner) bindings[4]
        , (android.widget.Spinner) bindings[5]
        , (android.widget.Spinner) bindings[6]
        );
    // Only the root, fragmentContainer, carries a mapping tag to clear; the other views were found
    // by id.
    this.fragmentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag, and it stands for a full rebind.
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout has no observable fields, so every change is ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so clearing the flag is the whole rebind; afterwards
      // hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
