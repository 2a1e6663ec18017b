/*
 * Fills one item_app row from a single PackageMeta: an icon, a label, a version-and-size line and
 * a click handler on the choose view. setPkg and invalidateAll each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, reads the
 * package once and writes all four values to the views. sViewsWithIds is null, so mapBindings
 * finds every view through its binding tag.
 */
package com.ixmerex.apksure.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixmerex.apksure.clicker.Click;
import com.ixmerex.apksure.ui.view.Image;
import com.ixmerex.apksure.utils.FileSize;

public class ItemAppBindingImpl extends ItemAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots: 0 is the root RelativeLayout, 1 and 2 are the base class
        // handles, and 3 and 4 are the text views kept in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Tags are cleared once the views are found, and setRootTag then stores this binding on
        // the root so a later bind on the same view returns it.
        this.itemAppChooseTv.setTag(null);
        this.itemAppLeftIconIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules a first pass while mPkg is still null, which sets the label to null and the
        // version line to "vnull " followed by FileSize.format(0).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so a pending Pkg bit is replaced by 0x2. Both bits
                // fall inside the 0x3 mask that executeBindings checks, so the rebind is the same
                // full pass either way.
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
        // Only this id is accepted. Any other id returns false without changing the binding.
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
        this.mPkg = Pkg;
        synchronized(this) {
            // OR keeps any bit that is already pending, and the lock is the same one
            // executeBindings holds while it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen in one locked step, so a setPkg that arrives while the
            // views are being written sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixmerex.apksure.model.common.PackageMeta pkg = mPkg;
        java.lang.Object iconUri = null;
        java.lang.String label = null;
        com.ixmerex.apksure.ui.view.Image AppIconImage = null;
        java.lang.String versionName = null;
        long sourceSize = 0;
        com.ixmerex.apksure.clicker.Click chooseClick = null;
        java.lang.String FileSizeFormat = null;
        java.lang.String versionText = null;

        // Either cause, a new package or invalidateAll, recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null pkg every field keeps its default: label and versionName stay null
                // and sourceSize stays 0. The click object and the icon are still built from those
                // values.
                if (pkg != null) {
                    // read pkg.iconUri
                    iconUri = pkg.getIconUri();
                    // read pkg.label
                    label = pkg.getLabel();
                    // read pkg.versionName
                    versionName = pkg.getVersionName();
                    // read pkg.sourceSize
                    sourceSize = pkg.getSourceSize();
                }

                // read Click.tap()
                chooseClick = Click.tap()
                    // read .object(pkg, true)
                    .object(pkg, true);
                // read Image.appIcon(pkg.iconUri)
                AppIconImage = Image.appIcon(iconUri);

                // read "v" + pkg.versionName
                java.lang.String versionName12 = "v" + versionName;
                // read FileSize.format(pkg.sourceSize)
                FileSizeFormat = FileSize.format(sourceSize);
                // read ("v" + pkg.versionName) + " "
                java.lang.String versionName1 = versionName12 + " ";
                // read ((("v" + pkg.versionName) + " ") + FileSize.format(pkg.sourceSize))
                versionText = versionName1 + FileSizeFormat;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: versionName "2.1" gives versionText "v2.1 " followed by
            // FileSize.format(sourceSize). All four views are written together, even if only one
            // package field differs.
            com.ixmerex.apksure.clicker.Clicker.onClick(this.itemAppChooseTv, chooseClick);
            com.ixmerex.apksure.binding.CustomBinding.image(this.itemAppLeftIconIv, AppIconImage);
            TextViewBindingAdapter.setText(this.mboundView3, label);
            TextViewBindingAdapter.setText(this.mboundView4, versionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Pkg
        flag 1 (0x2L): null
    flag mapping end*/
}
