/*
 * Concrete binding for csdk_activity_model that attaches Click values to the layout's image views.
 * The constructor collects the layout's five views, clears their tags and marks everything dirty.
 * executeBindings then reads and clears the dirty bits under a lock and, when bit 0x2 is set,
 * assigns a Click to each image view. Setting vm only stores the value, and no fields are
 * observed.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.Tab;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.ui.gamekee.BR;

public class CsdkActivityModelBindingImpl extends CsdkActivityModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;

    /**
     * Starts with every bit set, so the first executeBindings pass binds all views even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CsdkActivityModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root FrameLayout, 1 and 2 are the image views without IDs,
        // and 3 and 4 are the two with IDs, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsdkActivityModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        // Tags are cleared once mapBindings has located the views by them.
        this.csdkHomeModelStatusAddIV.setTag(null);
        this.csdkHomeModelStatusCloseIV.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests; requestRebind then schedules that
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.vm; any other variable ID is reported as unknown by returning
        // false.
        if (BR.vm == variableId) {
            setVm((Tab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable Tab Vm) {
        // Stores the value for getVm only; no dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means an invalidation that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Click vmHomeFriendClick = null;
        if ((dirtyFlags & 0x2L) != 0) {
             // Only the second view without an ID gets a Click carrying a drawable resource ID;
             // the other three get a plain Click.
             vmHomeFriendClick = Click.click().id(R.drawable.csdk_icon_contacts);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            Click.setClickEnable(this.csdkHomeModelStatusAddIV, Click.click());
            Click.setClickEnable(this.csdkHomeModelStatusCloseIV, Click.click());
            Click.setClickEnable(this.mboundView1, Click.click());
            Click.setClickEnable(this.mboundView2, vmHomeFriendClick);
        }
    }
}
