/*
 * Binds an upload screen's views to an ActivityAppUploadModel: the package's icon, label and
 * version, a progress bar and texts that depend on the status, and a pause/start label. Each of
 * the model's five ObservableFields is registered under a local id from 0 to 4. A change to one
 * arrives in onFieldChange, sets its bit in mDirtyFlags, and the base class later calls
 * executeBindings. executeBindings takes and clears the flags under the lock, recomputes only the
 * values whose input bits are set, then writes only the affected views. Bits above 0x40 are added
 * only to the local copy during one pass, to record which side of each status or progress test was
 * taken so later steps can skip reads they do not need.
 */
package com.ixmerex.apksure.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.binding.CustomBinding;
import com.ixmerex.apksure.clicker.Clicker;
import com.ixmerex.apksure.flag.Progress;
import com.ixmerex.apksure.model.ActivityAppUploadModel;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.ui.view.Image;
import com.ixmerex.apksure.ui.view.Text;

public class ActivityAppUploadBindingImpl extends ActivityAppUploadBinding {

    /**
     * There are no included layouts and no views mapped by id, so mapBindings finds all twelve
     * views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Gets CustomBinding.setNotchPadding once, on the first bind only (bit 0x40).
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Shown only while status is -2004; mboundView9 is hidden in exactly that case.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Primary progress is 100 when status is -2001 and the upload flag is true, the progress value
     * under -2003, and 0 otherwise; the secondary progress is set in executeBindings.
     */
    @NonNull
    private final ProgressBar mboundView11;
    /**
     * Plain label text of the package, or null when there is no package.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Version line built by Text.joint from R.string.version, ": " and the version name.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Size text of the form "done/total" from the progress, or empty when there is no progress.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Status text: the waiting string for -2008, otherwise the progress footer text, or empty when
     * there is no progress.
     */
    @NonNull
    private final TextView mboundView9;

    // Bits 0x1-0x10 track the observable fields of the vm, 0x20 the vm itself, 0x40 the first bind.
    private long mDirtyFlags = -1;
    /**
     * Maps the layout's twelve views into an array whose indices match the casts in the private
     * constructor.
     */
    public ActivityAppUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAppUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable local fields, matching registration ids 0 to 4; bindings 2
        // to 5 become the base class's named views.
        super(bindingComponent, root, 5
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            );
        // Tags are cleared after mapping so the views no longer carry the binding markers.
        this.activityAppStatusBackIV.setTag(null);
        this.activityAppUploadCommitTv.setTag(null);
        this.activityAppUploadIconIV.setTag(null);
        this.activityAppUploadPauseStartTV.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Sets the first-bind bit so the first executeBindings runs every section, including notch
        // padding and click setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 lies in every section mask, so all views are
                // recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been applied; executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 62, the vm, is accepted; for any other id nothing changes and false is returned.
        if (62 == variableId) {
            setVm((ActivityAppUploadModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ActivityAppUploadModel Vm) {
        // Null is allowed and leaves every view in its empty state. Bit 0x20 lies in every section
        // mask except notch padding, so the next pass reads and re-registers every field of the
        // new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies this binding's listeners for id 62, then schedules a rebind.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration: 0 package, 1 upload flag, 2 status,
        // 3 progress, 4 pause/start text. Returning true tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPackage((ObservableField<PackageMeta>) object, fieldId);
            case 1 :
                return onChangeVmPackageUpload((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmStatus((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeVmProgress((ObservableField<Progress>) object, fieldId);
            case 4 :
                return onChangeVmPauseStartText((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPackage(ObservableField<PackageMeta> VmPackage, int fieldId) {
        // Only a change reported with field id 0, the whole-value change an ObservableField sends
        // on set, marks the bit; the same rule holds in the four handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPackageUpload(ObservableField<Boolean> VmPackageUpload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds only the upload-complete check, and that check reads this
                    // field only when status is -2001.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatus(ObservableField<Integer> VmStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reaches the status, visibility, progress and status-text sections
                    // through masks 0x6e, 0x6c and 0x64.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(ObservableField<Progress> VmProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 reaches masks 0x68, 0x6c and 0x6e, so it refreshes the size text,
                    // the status text and both progress values.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPauseStartText(ObservableField<Integer> VmPauseStartText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 affects only the pause/start label (mask 0x70).
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm may be null; each getter is then skipped, and fields, status and flags fall back to
        // null, 0 and false.
        ActivityAppUploadModel vm = mVm;
        String packageLabel;
        Image packageIcon;
        Text packageVersionText;
        int status;
        boolean statusIs2002;
        boolean statusIs2008;
        boolean statusIs2004;
        boolean statusIs2001;
        boolean progressIsNull;
        Text pauseStartText;
        int mboundView9Visibility;
        int mboundView10Visibility;
        Progress progress;
        ObservableField<Progress> progressField;

        // 0x7f covers all seven stored bits; the else branch only supplies defaults.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x61: the package field changed, the vm was replaced, or this is the first
            // bind.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<PackageMeta> packageField = vm != null ? vm.getPackage() : null;
                // Registering again on each read keeps local id 0 observing whichever field the
                // current vm returns.
                updateRegistration(0, packageField);
                PackageMeta packageMeta = packageField != null ? packageField.get() : null;
                Uri iconUri;
                String versionName;
                if (packageMeta != null) {
                    iconUri = packageMeta.getIconUri();
                    versionName = packageMeta.getVersionName();
                    packageLabel = packageMeta.getLabel();
                } else {
                    packageLabel = null;
                    iconUri = null;
                    versionName = null;
                }
                // The icon and version text are built even when there is no package, from null
                // inputs.
                packageIcon = Image.appIcon(iconUri);
                packageVersionText = Text.joint(R.string.version, ": ", versionName);
            } else {
                packageLabel = null;
                packageIcon = null;
                packageVersionText = null;
            }

            // Mask 0x6e: status, progress or upload flag changed, vm replaced, or first bind;
            // every one of these needs the status.
            if ((dirtyFlags & 0x6eL) != 0) {
                ObservableField<Integer> statusField = vm != null ? vm.getStatus() : null;
                updateRegistration(2, statusField);
                // safeUnbox turns a null Integer into 0, which matches none of the status codes
                // tested below.
                status = ViewDataBinding.safeUnbox(statusField != null ? statusField.get() : null);
                if ((dirtyFlags & 0x6cL) != 0) {
                    statusIs2002 = status == -2002;
                    statusIs2008 = status == -2008;
                    // Bits 0x80 (not -2002) and 0x80000 (not -2008) go on the local copy so later
                    // blocks know which reads they can skip.
                    if (statusIs2002) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                    if ((dirtyFlags & 0x6cL) != 0) {
                        if (statusIs2008) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                } else {
                    statusIs2002 = false;
                    statusIs2008 = false;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    statusIs2004 = status == -2004;
                    if (statusIs2004) {
                            dirtyFlags |= 0x400L | 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L | 0x2000000L;
                    }
                    // Example: status -2004 hides mboundView9 and shows mboundView10; any other
                    // status does the reverse.
                    mboundView9Visibility = statusIs2004 ? View.GONE : View.VISIBLE;
                    mboundView10Visibility = statusIs2004 ? View.VISIBLE : View.GONE;
                } else {
                    statusIs2004 = false;
                    mboundView9Visibility = 0;
                    mboundView10Visibility = 0;
                }
                // 0x4000 (status -2001) later gates the read of the upload flag; 0x2000 marks
                // every other status.
                statusIs2001 = status == -2001;
                if ((dirtyFlags & 0x6eL) != 0) {
                    if (statusIs2001) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                status = 0;
                statusIs2002 = false;
                statusIs2008 = false;
                statusIs2001 = false;
                statusIs2004 = false;
                mboundView9Visibility = 0;
                mboundView10Visibility = 0;
            }

            // Mask 0x68: progress changed, vm replaced, or first bind.
            if ((dirtyFlags & 0x68L) != 0) {
                progressField = vm != null ? vm.getProgress() : null;
                updateRegistration(3, progressField);
                progress = progressField != null ? progressField.get() : null;
                // A null progress later gives empty size and status text; 0x1000000 or 0x800000
                // records which case holds, and 0x40000 or 0x20000 does the same only when status
                // is not -2008.
                progressIsNull = progress == null;
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (progressIsNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (progressIsNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                progressField = null;
                progress = null;
                progressIsNull = false;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Integer> pauseStartTextField = vm != null ? vm.getPauseStartText() : null;
                updateRegistration(4, pauseStartTextField);
                pauseStartText = Text.joint(pauseStartTextField != null ? pauseStartTextField.get() : null);
            } else {
                pauseStartText = null;
            }
        } else {
            pauseStartText = null;
            mboundView9Visibility = 0;
            packageLabel = null;
            packageIcon = null;
            status = 0;
            packageVersionText = null;
            statusIs2002 = false;
            statusIs2008 = false;
            mboundView10Visibility = 0;
            statusIs2001 = false;
            progressField = null;
            statusIs2004 = false;
            progress = null;
            progressIsNull = false;
        }

        boolean packageUploaded;
        // Mask 0x84000: status is -2001, or status is not -2008.
        if ((dirtyFlags & 0x84000L) != 0) {
            // The upload flag is read and observed only while status is -2001, the only case that
            // uses it.
            if ((dirtyFlags & 0x4000L) != 0) {
                ObservableField<Boolean> packageUploadField = vm != null ? vm.getPackageUpload() : null;
                updateRegistration(1, packageUploadField);
                packageUploaded = ViewDataBinding.safeUnbox(packageUploadField != null ? packageUploadField.get() : null);
            } else {
                packageUploaded = false;
            }
            // When only the status changed, the 0x68 block skipped the progress read, so the
            // progress is fetched here to choose the status text.
            if ((dirtyFlags & 0x80000L) != 0) {
                progressField = vm != null ? vm.getProgress() : progressField;
                updateRegistration(3, progressField);
                if (progressField != null) {
                    progress = progressField.get();
                }
                progressIsNull = progress == null;
                if (progressIsNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (progressIsNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
        } else {
            packageUploaded = false;
        }

        // When only the progress changed, mask 0x64 was clear and the -2004 test was skipped; it
        // is redone here, and it is needed only when status is not -2002.
        if ((dirtyFlags & 0x80L) != 0) {
            statusIs2004 = status == -2004;
            if ((dirtyFlags & 0x64L) != 0) {
                if (statusIs2004) {
                        dirtyFlags |= 0x400L | 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x2000000L;
                }
            }
        }

        // Secondary progress follows the upload progress for status -2002 or -2004.
        boolean secondaryFromProgress;
        if ((dirtyFlags & 0x6cL) != 0) {
            // Example: status -2002 or -2004 sets 0x1000, and the secondary bar later copies the
            // progress value; otherwise 0x800 is set.
            secondaryFromProgress = statusIs2002 || statusIs2004;
            if (secondaryFromProgress) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        } else {
            secondaryFromProgress = false;
        }

        boolean uploadComplete;
        if ((dirtyFlags & 0x6eL) != 0) {
            // Complete only when status is -2001 and the upload flag is true; a null flag unboxes
            // to false.
            uploadComplete = statusIs2001 && packageUploaded;
            if (uploadComplete) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
        } else {
            uploadComplete = false;
        }

        String sizeText;
        String footerText;
        int progressValue;
        // Mask 0x821000: progress is non-null, progress is non-null with status not -2008, or the
        // secondary bar follows progress; only these cases need the progress object.
        if ((dirtyFlags & 0x821000L) != 0) {
            if (vm != null) {
                progressField = vm.getProgress();
            }
            updateRegistration(3, progressField);
            if (progressField != null) {
                progress = progressField.get();
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                String sizeDone;
                String sizeTotal;
                if (progress != null) {
                    sizeDone = progress.getText(1231);
                    sizeTotal = progress.getText(1232);
                } else {
                    sizeDone = null;
                    sizeTotal = null;
                }
                // Example: texts A and B give "A/B".
                sizeText = sizeDone + "/" + sizeTotal;
            } else {
                sizeText = null;
            }
            if ((dirtyFlags & 0x1000L) != 0 && progress != null) {
                progressValue = progress.getProgress();
            } else {
                progressValue = 0;
            }
            if ((dirtyFlags & 0x20000L) != 0 && progress != null) {
                footerText = progress.getText(1233);
            } else {
                footerText = null;
            }
        } else {
            footerText = null;
            sizeText = null;
            progressValue = 0;
        }

        String progressLabel = footerText;
        boolean statusIs2003;
        int secondaryProgress;
        // Mask 0x200800: upload not complete, or secondary bar not following progress; both cases
        // need the -2003 test.
        if ((dirtyFlags & 0x200800L) != 0) {
            statusIs2003 = status == -2003;
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= statusIs2003 ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                dirtyFlags |= statusIs2003 ? 0x10000000L : 0x8000000L;
            }
            // Example: status -2003, when the bar does not follow progress, fills the secondary
            // bar to 100; otherwise it is 0 unless replaced below.
            if ((dirtyFlags & 0x800L) != 0 && statusIs2003) {
                secondaryProgress = 100;
            } else {
                secondaryProgress = 0;
            }
        } else {
            statusIs2003 = false;
            secondaryProgress = 0;
        }

        long secondaryDirty = dirtyFlags & 0x6cL;
        if (secondaryDirty != 0) {
            // Under -2002 or -2004 the secondary bar copies the progress value; for example,
            // progress 40 gives 40.
            if (secondaryFromProgress) {
                secondaryProgress = progressValue;
            }
        } else {
            secondaryProgress = 0;
        }
        // When status is not -2008, a missing progress gives empty text and a present one keeps
        // the footer text; under -2008 the label is null and the waiting string is shown instead.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (progressIsNull) {
                progressLabel = "";
            }
        } else {
            progressLabel = null;
        }
        long sizeDirty = dirtyFlags & 0x68L;
        if (sizeDirty != 0) {
            if (progressIsNull) {
                sizeText = "";
            }
        } else {
            sizeText = null;
        }
        // Used only when 0x6c is dirty, together with the secondary progress.
        Object statusText = secondaryDirty != 0 ? statusIs2008 ? Text.joint(Integer.valueOf(R.string.waiting)) : progressLabel : null;

        // 0x10000 (upload not complete and status -2003) is the one case where the primary bar
        // shows the progress value, so the value is read here.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (vm != null) {
                progressField = vm.getProgress();
            }
            updateRegistration(3, progressField);
            if (progressField != null) {
                progress = progressField.get();
            }
            if (progress != null) {
                progressValue = progress.getProgress();
            }
        }
        long progressDirty = dirtyFlags & 0x6eL;
        // Example: status -2001 with the upload flag true gives 100, status -2003 with progress 60
        // gives 60, and anything else gives 0.
        int primaryProgress = progressDirty != 0 ? uploadComplete ? 100 : (dirtyFlags & 0x200000L) == 0 || !statusIs2003 ? 0 : progressValue : 0;

        // Clicker.onClick receives the three views and the vm only when the vm is replaced or on
        // first bind.
        if ((dirtyFlags & 0x60L) != 0) {
            Clicker.onClick(this.activityAppStatusBackIV, vm);
            Clicker.onClick(this.activityAppUploadCommitTv, vm);
            Clicker.onClick(this.activityAppUploadPauseStartTV, vm);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            CustomBinding.image(this.activityAppUploadIconIV, packageIcon);
            TextViewBindingAdapter.setText(this.mboundView6, packageLabel);
            CustomBinding.text(this.mboundView7, packageVersionText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            CustomBinding.text(this.activityAppUploadPauseStartTV, pauseStartText);
        }
        // Runs only on the first bind; later passes leave the padding as it is.
        if ((dirtyFlags & 0x40L) != 0) {
            CustomBinding.setNotchPadding(this.mboundView1, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.mboundView10.setVisibility(mboundView10Visibility);
            this.mboundView9.setVisibility(mboundView9Visibility);
        }
        if (progressDirty != 0) {
            this.mboundView11.setProgress(primaryProgress);
        }
        if (secondaryDirty != 0) {
            this.mboundView11.setSecondaryProgress(secondaryProgress);
            CustomBinding.text(this.mboundView9, statusText);
        }
        if (sizeDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, sizeText);
        }
    }
}
