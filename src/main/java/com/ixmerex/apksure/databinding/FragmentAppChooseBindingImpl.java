/*
 * Binds the app-choose layout to an ActivityAppChooseModel. The constructor sorts the inflated
 * views into slots and then marks the binding dirty so that a first rebind is scheduled. setVm
 * stores the model and sets a dirty bit. executeBindings later reads and clears the bits and
 * pushes the model's adapter and a Tag value onto the RecyclerView. mDirtyFlags is the state
 * shared by the setters, invalidateAll and executeBindings, and each access to it holds the
 * instance lock.
 */
package com.ixmerex.apksure.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.apksure.R;

public class FragmentAppChooseBindingImpl extends FragmentAppChooseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the refresh layout is found by id. Its slot 2 must match the bindings[2] cast in
        // the private constructor; slots 0 and 1 are filled from the layout's own binding tags.
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public FragmentAppChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-element array: index 0 is the root LinearLayout, index 1 the
        // RecyclerView and index 2 the refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAppChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the mapping tag the layout placed on the view; mboundView1 gets the same
        // treatment below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Must stay last, because the rebind it schedules reads mboundView1, which is assigned
        // just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it replaces the all-ones starting
                // value with bit 0x2 alone; 0x2 still passes the 0x3 mask in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 62 is applied. Any other id leaves the binding unchanged and returns
        // false so the caller can tell it was ignored.
        if (62 == variableId) {
            setVm((com.ixmerex.apksure.model.ActivityAppChooseModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ixmerex.apksure.model.ActivityAppChooseModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 records a vm change. If an invalidateAll is still pending, the flags become
            // 0x2 | 0x1 = 0x3, and one executeBindings pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset in one locked step. A setVm that arrives during this
            // pass therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixmerex.apksure.model.ActivityAppChooseModel vm = mVm;
        com.ixmerex.apksure.adapters.InstalledPackageAdapter vmGetAdapter = null;
        com.ixmerex.apksure.clicker.Tag vmTag = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // read Tag.tag(vm, true)
                vmTag = com.ixmerex.apksure.clicker.Tag.tag(vm, true);
                // With a null vm the adapter stays null, so setAdapter(null) removes any adapter
                // from the list. Tag.tag is still called, with the null vm.
                if (vm != null) {
                    // read vm.getAdapter()
                    vmGetAdapter = vm.getAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setAdapter(vmGetAdapter);
            com.ixmerex.apksure.clicker.Tag.setTag(mboundView1, vmTag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
