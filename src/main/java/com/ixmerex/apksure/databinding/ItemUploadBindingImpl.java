/*
 * Turns an upload task and two strings into the row's views: the source package label and icon, a
 * progress text, a status text, the pause/start label and selected state, a two-layer progress bar
 * and three click targets. Setters store a value, set one dirty bit under the lock and ask for a
 * rebind. executeBindings takes and clears the bits, then derives extra bits from the task's state
 * so that only the branches that need it read the progress object. Bits 0x1, 0x2 and 0x4 stand for
 * statusText, upload and pauseStartText, and 0x8 stands for a full rebind.
 */
package com.ixmerex.apksure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemUploadBindingImpl extends ItemUploadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView7;

    public ItemUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps eight tagged views, slots 0 to 7; slots 0 to 3 go to the parent's named fields and
        // slots 4 to 7 to the private fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.itemAppUploadDeleteIV.setTag(null);
        this.itemAppUploadIconIV.setTag(null);
        this.itemAppUploadPauseStartTV.setTag(null);
        this.itemAppUploadRootRL.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // A full bind at construction fills every view before the first setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // IDs 45, 56 and 36 are the ones the setters send to notifyPropertyChanged; other IDs
        // return false.
        if (45 == variableId) {
            setStatusText((String) variable);
        }
        else if (56 == variableId) {
            setUpload((com.ixmerex.apksure.apk.GameUploadTask) variable);
        }
        else if (36 == variableId) {
            setPauseStartText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStatusText(@Nullable String StatusText) {
        this.mStatusText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setUpload(@Nullable com.ixmerex.apksure.apk.GameUploadTask Upload) {
        this.mUpload = Upload;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    public void setPauseStartText(@Nullable String PauseStartText) {
        this.mPauseStartText = PauseStartText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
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
            // Reading and zeroing the flags under the lock keeps a setter that runs during this
            // pass from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusText = mStatusText;
        com.ixmerex.apksure.apk.GameUploadTask upload = mUpload;
        java.lang.String pauseStartText = mPauseStartText;

        int uploadStatus = 0;
        com.ixmerex.apksure.model.common.PackageMeta uploadFrom = null;
        com.ixmerex.apksure.flag.Progress uploadProgress = null;
        boolean uploadPackageUpload = false;
        com.ixmerex.apksure.clicker.Click uploadTapObjectUploadTrue = null;
        boolean uploadStatusIs2002 = false;
        boolean uploadStatusIs2003 = false;
        boolean uploadStatusIs2004 = false;
        boolean uploadProgressNotNull = false;
        android.net.Uri uploadFromIconUri = null;
        java.lang.String uploadFromLabel = null;
        com.ixmerex.apksure.ui.view.Image uploadFromIconUriImageUri = null;
        java.lang.String uploadProgressText1231 = null;
        java.lang.String uploadProgressText1232 = null;
        java.lang.String uploadProgressTextStr = null;
        int uploadProgressProgress = 0;
        int secondaryProgress = 0;
        int primaryProgress = 0;

        // Mask 0xa means the upload changed or a full rebind is pending. With a null upload, the
        // status stays 0 and the source, progress and package flag stay null or false.
        if ((dirtyFlags & 0xaL) != 0) {

                if (upload != null) {
                    // read upload.getStatus()
                    uploadStatus = upload.getStatus();
                    // read upload.getFrom()
                    uploadFrom = upload.getFrom();
                    // read upload.getProgress()
                    uploadProgress = upload.getProgress();
                    // read upload.isPackageUpload()
                    uploadPackageUpload = upload.isPackageUpload();
                }
                // These derived bits hold only for this pass: 0x80 or 0x40 for a package upload or
                // not, 0x800 or 0x400 for status -2002 or not, and 0x20 or 0x10 for a progress
                // object present or absent.
                if((dirtyFlags & 0xaL) != 0) {
                    if(uploadPackageUpload) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // One Click object serves the delete icon, the pause/start text and the row root.
                uploadTapObjectUploadTrue = com.ixmerex.apksure.clicker.Click.tap().object(upload, true);
                uploadStatusIs2002 = (uploadStatus) == (-2002);
                uploadStatusIs2004 = (uploadStatus) == (-2004);
                uploadProgressNotNull = (uploadProgress) != (null);
                if((dirtyFlags & 0xaL) != 0) {
                    if(uploadStatusIs2002) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(uploadProgressNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if (uploadFrom != null) {
                    uploadFromIconUri = uploadFrom.getIconUri();
                    uploadFromLabel = uploadFrom.getLabel();
                }
                uploadFromIconUriImageUri = com.ixmerex.apksure.ui.view.Image.appIcon(uploadFromIconUri);
        }
        // Runs when the upload is not a package upload or its status is not -2002; both cases need
        // to know whether the status is -2003.
        if ((dirtyFlags & 0x440L) != 0) {

                uploadStatusIs2003 = (uploadStatus) == (-2003);
                // 0x200 marks a non-package upload with status -2003, whose primary progress must
                // be read from the progress object.
                if((dirtyFlags & 0x40L) != 0) {
                    if(uploadStatusIs2003) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x400L) != 0) {
                    if(uploadStatusIs2003) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Example: a status of -2003, which is not -2002, gives a secondary progress of
                // 100; any other status leaves 0 here.
                secondaryProgress = ((dirtyFlags & 0x400L) != 0 && uploadStatusIs2003) ? 100 : 0;
        }
        // Runs when a progress object exists (0x20) or the status is -2002 (0x800), the two cases
        // that read from it.
        if ((dirtyFlags & 0x820L) != 0) {

                if (upload != null) {
                    // read upload.getProgress()
                    uploadProgress = upload.getProgress();
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    if (uploadProgress != null) {
                        uploadProgressText1232 = uploadProgress.getText(1232);
                        uploadProgressText1231 = uploadProgress.getText(1231);
                    }

                    // read uploadProgress.getText(1231) + "/" + uploadProgress.getText(1232)
                    uploadProgressTextStr = (uploadProgressText1231) + ("/");
                    uploadProgressTextStr = uploadProgressTextStr + (uploadProgressText1232);
                }
                // For status -2002 the current progress value is read here and becomes the
                // secondary progress below.
                if ((dirtyFlags & 0x800L) != 0 && uploadProgress != null) {
                    // read uploadProgress.getProgress()
                    uploadProgressProgress = uploadProgress.getProgress();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // A missing progress object shows an empty text instead of the joined pair.
                if (!uploadProgressNotNull) {
                    uploadProgressTextStr = "";
                }
                // Status -2002 replaces the 100 or 0 worked out above with the progress value read
                // earlier.
                if (uploadStatusIs2002) {
                    secondaryProgress = uploadProgressProgress;
                }
        }
        else {
                // Without an upload change these values reach no view, because the view block
                // below uses the same 0xa mask.
                uploadProgressTextStr = null;
                secondaryProgress = 0;
        }
        // The 0x820 block reads the progress value only for status -2002, so a non-package upload
        // at -2003 reads it here.
        if ((dirtyFlags & 0x200L) != 0) {
                if (upload != null) {
                    // read upload.getProgress()
                    uploadProgress = upload.getProgress();
                }
                if (uploadProgress != null) {
                    // read uploadProgress.getProgress()
                    uploadProgressProgress = uploadProgress.getProgress();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // read upload.isPackageUpload() ? 100 : (upload.getStatus() == -2003 ? uploadProgress.getProgress() : 0)
                primaryProgress = uploadPackageUpload ? 100 : (((dirtyFlags & 0x40L) != 0 && uploadStatusIs2003) ? uploadProgressProgress : 0);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.ixmerex.apksure.clicker.Clicker.onClick(this.itemAppUploadDeleteIV, uploadTapObjectUploadTrue);
            com.ixmerex.apksure.binding.CustomBinding.image(this.itemAppUploadIconIV, uploadFromIconUriImageUri);
            // The pause/start text is selected only while the status is -2004.
            com.ixmerex.apksure.binding.CustomBinding.setSelected(this.itemAppUploadPauseStartTV, uploadStatusIs2004);
            com.ixmerex.apksure.clicker.Clicker.onClick(this.itemAppUploadPauseStartTV, uploadTapObjectUploadTrue);
            com.ixmerex.apksure.clicker.Clicker.onClick(this.itemAppUploadRootRL, uploadTapObjectUploadTrue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, uploadFromLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, uploadProgressTextStr);
            // Example: a non-package upload at -2003 with progress 40 shows 40 primary over 100
            // secondary; at -2002 with progress 40 it shows 0 primary and 40 secondary.
            this.mboundView7.setProgress(primaryProgress);
            this.mboundView7.setSecondaryProgress(secondaryProgress);
        }
        // Mask 0xc covers a pauseStartText change or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemAppUploadPauseStartTV, pauseStartText);
        }
        // Mask 0x9 covers a statusText change or a full rebind.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, statusText);
        }
    }
    /**
     * The constructor's call to invalidateAll replaces this start value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
