/*
 * Puts an InviteMemberOptionListAdapter onto the layout's RecyclerView. setOptionAdapter and
 * invalidateAll each set a dirty bit and request a rebind. executeBindings then calls setAdapter
 * whenever either bit is set. No observable fields are registered, so nothing else triggers an
 * update.
 */
package csdk.ui.gamekee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import csdk.ui.gamekee.BR;

public class CsdkInviteMemberIntoGroupOptionSelectBindingImpl extends CsdkInviteMemberIntoGroupOptionSelectBinding {

    /**
     * Null values mean mapBindings gathers only the views the layout marks for binding: the
     * FrameLayout root at index 0 and the RecyclerView at index 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public CsdkInviteMemberIntoGroupOptionSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CsdkInviteMemberIntoGroupOptionSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer with 0x2, so the first pass sets the adapter even
        // while it is still null.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the variable unset.
        if (BR.optionAdapter == variableId) {
            setOptionAdapter((com.lanritra.ui.adapter.InviteMemberOptionListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOptionAdapter(@Nullable com.lanritra.ui.adapter.InviteMemberOptionListAdapter OptionAdapter) {
        this.mOptionAdapter = OptionAdapter;
        synchronized(this) {
            // Bit 0x1 plus requestRebind makes the next pass hand the new adapter, null included,
            // to the RecyclerView.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.optionAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanritra.ui.adapter.InviteMemberOptionListAdapter optionAdapter = mOptionAdapter;
        // 0x3 covers the adapter bit and the invalidation bit. Passing null removes any previous
        // adapter from the RecyclerView.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setAdapter(optionAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): optionAdapter
        flag 1 (0x2L): null
    flag mapping end*/
}
