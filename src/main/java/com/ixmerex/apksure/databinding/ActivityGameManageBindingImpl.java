/*
 * Keeps a game-management screen's three text buttons, root layout and list in step with a
 * GameManageModel through Android data binding. setVm and changes to the model's adapter field set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and applies only the parts they cover. Bit 0x1 stands for the adapter
 * field, 0x2 for a new model and 0x4 for a full invalidation, which the constructor triggers so
 * the first pass applies everything. The adapter field is registered as local field 0 on each
 * pass, so its later changes reach onFieldChange.
 */
package com.ixmerex.apksure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.clicker.Click;
import com.ixmerex.apksure.clicker.Clicker;
import com.ixmerex.apksure.clicker.Tag;
import com.ixmerex.apksure.viewmodels.GameManageModel;

public class ActivityGameManageBindingImpl extends ActivityGameManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    /**
     * Starts with every bit set, so bindings count as pending until the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityGameManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views with binding indices 0 to 4 into an array, which the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityGameManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local observable field, the vm.adapter ObservableField that is watched as
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // initialize components
        this.activityGameManageDownloadTV.setTag(null);
        this.activityGameManageUpdateTV.setTag(null);
        this.activityGameManageUploadTV.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        // initialize
        setRootTag(root);
        // Makes the first executeBindings apply every binding, since no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x4 alone is enough because every mask tested in
                // executeBindings contains it.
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
        // Only variable id 62 is handled; any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        // 62 is the binding id of the vm variable
        if (62 == variableId) {
            setVm((GameManageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable GameManageModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute the click and tag values as well as re-read
            // the adapter.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of this binding that vm changed before the rebind is queued.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only id registered, through updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAdapter((androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmAdapter(androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter> VmAdapter, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base binding request a rebind; any other property id falls
            // through to false and is ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes that arrive during this pass
        // set fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        GameManageModel vm = mVm;
        // vm.adapter
        ObservableField<RecyclerView.Adapter> VmAdapter = null;
        // vm.adapter.get()
        RecyclerView.Adapter VmAdapterGet = null;
        // Click.tap(vm, true)
        Click VmTap = null;
        // Click.tap(vm, true) != null ? Click.tap(vm, true).ditherDuration(0) : null
        Click VmTapDitherDuration = null;
        // Tag.tag(vm, true)
        Tag VmTag = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Click and tag values depend only on vm, so a change to the adapter field alone
            // (flags 0x1) skips them and the click listeners stay as they were.
            if ((dirtyFlags & 0x6L) != 0) {
                VmTap = Click.tap(vm, true);
                VmTag = Tag.tag(vm, true);
                // If Click.tap returns null, null is passed on to Clicker.onClick for all three
                // text views.
                if (VmTap != null) {
                    VmTapDitherDuration = VmTap.ditherDuration(0);
                }
            }
            if (vm != null) {
                VmAdapter = vm.getAdapter();
            }
            // Registering again on each pass makes the listener follow whichever adapter field the
            // current vm returns, rather than the field of a replaced vm.
            updateRegistration(0, VmAdapter);
            if (VmAdapter != null) {
                VmAdapterGet = VmAdapter.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            Clicker.onClick(this.activityGameManageDownloadTV, VmTapDitherDuration);
            Clicker.onClick(this.activityGameManageUpdateTV, VmTapDitherDuration);
            Clicker.onClick(this.activityGameManageUploadTV, VmTapDitherDuration);
            Tag.setTag(this.mboundView4, VmTag);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, so flags 0x1 alone still land here; with a null vm or null
            // field the list gets a null adapter.
            this.mboundView4.setAdapter(VmAdapterGet);
        }
    }
}
