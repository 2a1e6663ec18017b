/*
 * Binds the add-image tile. It has no variables, so its only pending bit, 0x1, comes from
 * invalidateAll. The first executeBindings attaches a click handler to the square image view, and
 * later passes change nothing until invalidateAll runs again.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CsdkItemReportInputImageAddBindingImpl extends CsdkItemReportInputImageAddBinding {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final csdk.core.ui.view.SquareMinImageView mboundView1;

    /**
     * mapBindings returns two views: index 0 is the root FrameLayout and index 1 is the square
     * image view.
     */
    public CsdkItemReportInputImageAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CsdkItemReportInputImageAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (csdk.core.ui.view.SquareMinImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the only bit executeBindings tests, so this bit alone triggers the click setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The bits are copied and cleared under the lock before use. Without 0x1, the pass finishes
     * having touched no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        csdk.core.ui.binding.Click Click = null;
        int csdkReportInputImageAdd = 0;
        if ((dirtyFlags & 0x1L) != 0) {
            // the click is identified by the add icon's drawable id
            csdkReportInputImageAdd = com.misaza.builder.R.drawable.csdk_report_input_image_add;
            Click = csdk.core.ui.binding.Click.click().id(csdkReportInputImageAdd);

            // The handler goes on the image view, not on the root frame.
            csdk.core.ui.binding.Click.setClickEnable(this.mboundView1, Click);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
