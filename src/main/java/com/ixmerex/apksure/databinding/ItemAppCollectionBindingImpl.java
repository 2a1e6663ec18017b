/*
 * Connects the item_app_collection views to the base class without writing any data into them. A
 * static table maps four view ids to binding slots 1 to 4. mapBindings fills those slots and puts
 * the root in slot 0, and the constructor hands all five to the base class. setPkg only stores the
 * package, and executeBindings only clears the bits that invalidateAll set.
 */
package com.ixmerex.apksure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;

public class ItemAppCollectionBindingImpl extends ItemAppCollectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the indexes the private constructor reads: 1 icon, 2
        // choose text, 3 tag text, 4 title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemApp_leftIcon_iv, 1);
        sViewsWithIds.put(R.id.itemApp_choose_tv, 2);
        sViewsWithIds.put(R.id.tv_apk_tag, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    public ItemAppCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root, found through its binding tag, and 1 to 4 come from the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAppCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only the root carries a binding tag to clear, because the other views were found by id.
        this.containerCollection.setTag(null);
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
            // Returns true from construction until the first executeBindings, because
            // invalidateAll leaves 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setPkg((com.ixmerex.apksure.model.common.PackageMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPkg(@Nullable com.ixmerex.apksure.model.common.PackageMeta Pkg) {
        // Sets no dirty bit and requests no rebind, so a new package does not change
        // hasPendingBindings.
        this.mPkg = Pkg;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout, only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
