/*
 * Pushes a package record and an install-time string into the app-row views. Each setter stores
 * its value, ORs one bit into mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later swaps the flags to zero and works out only the values whose inputs
 * changed. It writes them to the label, the info line, the icon, the click handlers and the
 * visibility of the share-dependent text. invalidateAll sets a bit of its own so that every view
 * is rewritten.
 */
package com.ixmerex.apksure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAppMineBindingImpl extends ItemAppMineBinding {

    /**
     * There are no included layouts and no ID-only views, so mapBindings collects only the tagged
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemAppMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six tagged views, slots 0 to 5, from the root into an array that the private
        // constructor splits between the parent's named fields and the private ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAppMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tag each mapped view carried so it could be found during mapping.
        this.itemAppChooseOpen.setTag(null);
        this.itemAppChooseTv.setTag(null);
        this.itemAppLeftIconIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Starts with a full bind so the row is filled before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything; together with 0x1 for installAt and 0x2 for
                // pkg, it makes up the 0x7 mask in executeBindings.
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
        boolean variableSet = true;
        // IDs 23 and 37 match the values the two setters pass to notifyPropertyChanged; any other
        // ID returns false so the caller knows it was not taken.
        if (23 == variableId) {
            setInstallAt((String) variable);
        }
        else if (37 == variableId) {
            setPkg((com.ixmerex.apksure.model.common.PackageMeta) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInstallAt(@Nullable String InstallAt) {
        this.mInstallAt = InstallAt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setPkg(@Nullable com.ixmerex.apksure.model.common.PackageMeta Pkg) {
        this.mPkg = Pkg;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Taking and clearing the flags inside the lock means a setter running during this
            // pass marks a new pending bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.net.Uri pkgIconUri = null;
        com.ixmerex.apksure.clicker.Click pkgTapSharedInstallAt = null;
        java.lang.String installAt = mInstallAt;
        int pkgIsSharedIn8L16L = 0;
        boolean pkgIsShared = false;
        long pkgSourceSize = 0L;
        com.ixmerex.apksure.model.common.PackageMeta pkg = mPkg;
        java.lang.String pkgLabel = null;
        java.lang.String installAtPkgSourceSize = null;
        com.ixmerex.apksure.ui.view.Image pkgIconUriImageUri = null;

        // The info line depends on both values, so any of the three bits recomputes it. Example:
        // installAt "3 days" and a size formatted as "12 MB" give "3 days安装  12 MB"; with a null
        // pkg the size stays 0 and is formatted as such.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read installAt + "安装" + "\u0020" + "\u0020"
                    installAtPkgSourceSize = (installAt) + ("安装");

                    if (pkg != null) {
                        // read pkg.getSourceSize()
                        pkgSourceSize = pkg.getSourceSize();
                    }
                installAtPkgSourceSize = installAtPkgSourceSize + ("  ");

                // read installAt + "安装" + "\u0020" + "\u0020" + FileSize.format(pkg.getSourceSize())
                installAtPkgSourceSize = installAtPkgSourceSize + (com.ixmerex.apksure.utils.FileSize.format(pkgSourceSize));
        }
        // Mask 0x6 covers a pkg change or a full rebind. The click object is built even for a null
        // pkg, and a null pkg also leaves is_shared false.
        if ((dirtyFlags & 0x6L) != 0) {

                    pkgTapSharedInstallAt = com.ixmerex.apksure.clicker.Click.tap().object(pkg, true);
                    if (pkg != null) {
                        pkgIsShared = pkg.is_shared;
                        pkgLabel = pkg.getLabel();
                        pkgIconUri = pkg.getIconUri();
                    }
                    if ((dirtyFlags & 0x6L) != 0) {
                        // Bits 0x10 and 0x8 record which branch of is_shared was taken; nothing
                        // below reads them.
                        if (pkgIsShared) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                    // read pkg.is_shared ? View.VISIBLE : View.GONE
                    pkgIsSharedIn8L16L = ((pkgIsShared) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                pkgIconUriImageUri = com.ixmerex.apksure.ui.view.Image.image(pkgIconUri);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both text views get the same Click built from the package, so a tap on either
            // reaches the same handler.
            com.ixmerex.apksure.clicker.Clicker.onClick(this.itemAppChooseOpen, pkgTapSharedInstallAt);
            com.ixmerex.apksure.clicker.Clicker.onClick(this.itemAppChooseTv, pkgTapSharedInstallAt);
            this.itemAppChooseTv.setVisibility(pkgIsSharedIn8L16L);
            com.ixmerex.apksure.binding.CustomBinding.image(this.itemAppLeftIconIv, pkgIconUriImageUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, pkgLabel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Writes the info line whenever installAt, pkg or a full rebind is pending.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, installAtPkgSourceSize);
        }
    }
    /**
     * The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
