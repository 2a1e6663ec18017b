/*
 * Drives the Google service screen from an ActivityGoogleServiceModel. Four ObservableFields on
 * the model (device type, install state, cloud package and check-result message) are watched as
 * local fields 0 to 3, and each change sets its own bit in mDirtyFlags, while setVm sets 0x10 and
 * invalidateAll sets 0x20. executeBindings takes and clears those bits and reads only the fields
 * their masks cover. From whether everything is installed and whether a cloud package is present,
 * it derives panel visibilities and the launch button's label. Views are updated only for masks
 * that were hit, so untouched parts of the screen keep their last values.
 */
package com.ixmerex.apksure.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.bean.GooglePackageBean;
import com.ixmerex.apksure.binding.CustomBinding;
import com.ixmerex.apksure.clicker.Clicker;
import com.ixmerex.apksure.model.ActivityGoogleServiceModel;

public class ActivityGoogleServiceBindingImpl extends ActivityGoogleServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Bits 0x1 to 0x8 mirror local fields 0 to 3, 0x10 a new vm and 0x20 a full invalidation;
     * starting with every bit set keeps bindings pending until invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public ActivityGoogleServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the thirteen views with binding indices 0 to 12; the constructor casts four of them
        // to the inherited fields and nine to the private ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityGoogleServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares four local observable fields, matching updateRegistration ids 0 to 3 in
        // executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        // initialize components
        this.activityAppStatusBackIV.setTag(null);
        this.activityGoogleServiceLaunchTV.setTag(null);
        this.activityGoogleServiceQqContactTV.setTag(null);
        this.activityGoogleServiceUploadTV.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // initialize
        setRootTag(root);
        // Sets 0x20, the only bit that applies the notch padding, so the first pass runs every
        // branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x20L;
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
        // Only id 62 is accepted; other ids return false.
        boolean variableSet = true;
        // 62 is the binding id of the vm variable
        if (62 == variableId) {
            setVm((ActivityGoogleServiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ActivityGoogleServiceModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in every mask except 0x20, so a new vm re-reads all four fields and
            // re-applies the click handlers but not the notch padding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change of local field 0 to 3 to the handler that sets that field's bit; unknown
        // ids return false and request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDeviceType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIsAllDeviceInstalled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCloudGoogle((androidx.databinding.ObservableField<com.ixmerex.apksure.bean.GooglePackageBean>) object, fieldId);
            case 3 :
                return onChangeVmCheckResultNotify((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmDeviceType(androidx.databinding.ObservableField<java.lang.String> VmDeviceType, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returns true for a whole-field change (id 0) so the base binding schedules a rebind;
            // the three handlers below follow the same pattern with bits 0x2, 0x4 and 0x8.
            return true;
        }
        return false;
    }

    private boolean onChangeVmIsAllDeviceInstalled(androidx.databinding.ObservableField<java.lang.Boolean> VmIsAllDeviceInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmCloudGoogle(androidx.databinding.ObservableField<com.ixmerex.apksure.bean.GooglePackageBean> VmCloudGoogle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmCheckResultNotify(androidx.databinding.ObservableField<java.lang.String> VmCheckResultNotify, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; bits set by later changes stay for another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        ActivityGoogleServiceModel vm = mVm;
        // vm.deviceType.get()
        String vmDeviceTypeGet = null;
        // vm.cloudGoogle.get()
        GooglePackageBean cloudGoogle = null;
        // safeUnbox(vm.isAllDeviceInstalled.get())
        boolean isAllDeviceInstalled = false;
        // cloudGoogle == null
        boolean cloudGoogleNull = false;
        // !isAllDeviceInstalled
        boolean installRequest = false;
        // vm.checkResultNotify.get()
        String vmCheckResultNotifyGet = null;
        // isAllDeviceInstalled ? View.VISIBLE : View.GONE
        int installedVisibility = 0;
        // isAllDeviceInstalled ? R.string.openGoogleVending : R.string.oneKeyInstall
        int launchTextRes = 0;
        // cloudGoogle == null ? View.GONE : View.VISIBLE
        int userInfoVisibility = 0;
        // vm.cloudGoogle.user.avatar
        String vmCloudGoogleUserAvatar = null;
        // vm.cloudGoogle.user.username
        String vmCloudGoogleUserUsername = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 covers a device type change, a new vm or an invalidation.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> vmDeviceType = null;
                if (vm != null) {
                    vmDeviceType = vm.getDeviceType();
                }
                updateRegistration(0, vmDeviceType);
                if (vmDeviceType != null) {
                    vmDeviceTypeGet = vmDeviceType.get();
                }
            }
            // Install state and cloud package are read together because the launch button and two
            // panels depend on both; mask 0x36 covers either field, a new vm or an invalidation.
            if ((dirtyFlags & 0x36L) != 0) {
                ObservableField<Boolean> vmIsAllDeviceInstalled = null;
                ObservableField<GooglePackageBean> vmCloudGoogle = null;
                if (vm != null) {
                    vmIsAllDeviceInstalled = vm.getIsAllDeviceInstalled();
                    vmCloudGoogle = vm.getCloudGoogle();
                }
                updateRegistration(1, vmIsAllDeviceInstalled);
                updateRegistration(2, vmCloudGoogle);
                Boolean vmIsAllDeviceInstalledGet = vmIsAllDeviceInstalled != null ? vmIsAllDeviceInstalled.get() : null;
                if (vmCloudGoogle != null) {
                    cloudGoogle = vmCloudGoogle.get();
                }
                // safeUnbox turns a null Boolean into false, so a null vm or an empty field counts
                // as not installed.
                isAllDeviceInstalled = ViewDataBinding.safeUnbox(vmIsAllDeviceInstalledGet);
                cloudGoogleNull = cloudGoogle == null;
                // The bits from 0x40 upward are set only in this local copy, to record which
                // branch each derived value took during this pass; mDirtyFlags never holds them.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (isAllDeviceInstalled) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x36L) != 0) {
                    if (cloudGoogleNull) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= cloudGoogleNull ? 0x80000L : 0x40000L;
                }
                installRequest = !isAllDeviceInstalled;
                if ((dirtyFlags & 0x36L) != 0) {
                    if (installRequest) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // For example, installed true shows mboundView5 and picks the openGoogleVending
                // label, while false hides mboundView5 and picks oneKeyInstall.
                if ((dirtyFlags & 0x32L) != 0) {
                    installedVisibility = isAllDeviceInstalled ? View.VISIBLE : View.GONE;
                    launchTextRes = isAllDeviceInstalled ? R.string.openGoogleVending : R.string.oneKeyInstall;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    userInfoVisibility = cloudGoogleNull ? View.GONE : View.VISIBLE;

                    // A null package or a null user leaves avatar and username null, and those
                    // nulls are passed to the image and text setters.
                    GooglePackageBean.UserBean vmCloudGoogleUser = null;
                    if (cloudGoogle != null) {
                        // read vm.cloudGoogle.user
                        vmCloudGoogleUser = cloudGoogle.getUser();
                    }
                    if (vmCloudGoogleUser != null) {
                        vmCloudGoogleUserUsername = vmCloudGoogleUser.getUsername();
                        vmCloudGoogleUserAvatar = vmCloudGoogleUser.getAvatar();
                    }
                }
            }
            // Mask 0x38 covers a check-result message change, a new vm or an invalidation.
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> vmCheckResultNotify = null;
                if (vm != null) {
                    vmCheckResultNotify = vm.getCheckResultNotify();
                }
                updateRegistration(3, vmCheckResultNotify);
                if (vmCheckResultNotify != null) {
                    vmCheckResultNotifyGet = vmCheckResultNotify.get();
                }
            }
        }

        // cloudGoogle == null ? !isAllDeviceInstalled : false
        boolean cloudGoogleNullAndInstallRequest = false;
        // cloudGoogle == null ? isAllDeviceInstalled : false
        boolean cloudGoogleNullAndInstalled = false;
        int installRequestVisibility = 0;
        int googleInfoVisibility = 0;
        // Both panels need a null cloud package: mboundView12 shows only when not everything is
        // installed, and mboundView10 only when everything is installed. With a non-null package
        // both are GONE.
        if ((dirtyFlags & 0x36L) != 0) {
            cloudGoogleNullAndInstallRequest = cloudGoogleNull ? installRequest : false;
            cloudGoogleNullAndInstalled = cloudGoogleNull ? isAllDeviceInstalled : false;
            dirtyFlags |= cloudGoogleNullAndInstallRequest ? 0x800000L : 0x400000L;
            dirtyFlags |= cloudGoogleNullAndInstalled ? 0x2000L : 0x1000L;
            installRequestVisibility = cloudGoogleNullAndInstallRequest ? View.VISIBLE : View.GONE;
            googleInfoVisibility = cloudGoogleNullAndInstalled ? View.VISIBLE : View.GONE;
        }

        // the launch button hides while nothing is installed and no cloud package is known
        boolean launchGone = (dirtyFlags & 0x20000L) != 0 && cloudGoogle == null;
        // launchGone reads bit 0x20000, which is set above only when installRequest is true.
        // Together with the check below, the button is GONE exactly when not everything is
        // installed and cloudGoogle is null. For example, a null vm gives installed false and no
        // package, so the launch button hides while mboundView12 shows.
        int launchVisibility = 0;
        if ((dirtyFlags & 0x36L) != 0) {
            if (!installRequest) {
                launchGone = false;
            }
            dirtyFlags |= launchGone ? 0x8000L : 0x4000L;
            launchVisibility = launchGone ? View.GONE : View.VISIBLE;
        }

        // Click handlers are bound to the current vm only when vm is replaced or everything is
        // invalidated (mask 0x30); mboundView4 gets a handler as well as the message text.
        if ((dirtyFlags & 0x30L) != 0) {
            Clicker.onClick(this.activityAppStatusBackIV, vm);
            Clicker.onClick(this.activityGoogleServiceLaunchTV, vm);
            Clicker.onClick(this.activityGoogleServiceQqContactTV, vm);
            Clicker.onClick(this.activityGoogleServiceUploadTV, vm);
            Clicker.onClick(this.mboundView4, vm);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            this.activityGoogleServiceLaunchTV.setVisibility(launchVisibility);
            this.mboundView10.setVisibility(googleInfoVisibility);
            this.mboundView12.setVisibility(installRequestVisibility);
        }
        // The label and mboundView5 follow only the install state, mask 0x32.
        if ((dirtyFlags & 0x32L) != 0) {
            this.activityGoogleServiceLaunchTV.setText(launchTextRes);
            this.mboundView5.setVisibility(installedVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on invalidation (0x20), since it uses no model value; null is passed as
            // its second argument.
            CustomBinding.setNotchPadding(this.mboundView0, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, vmDeviceTypeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, vmCheckResultNotifyGet);
        }
        // For the cloud package panel, mboundView7 hides when there is no package, and mboundView8
        // and mboundView9 get the user's avatar and username.
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView7.setVisibility(userInfoVisibility);
            CustomBinding.image(this.mboundView8, vmCloudGoogleUserAvatar);
            TextViewBindingAdapter.setText(this.mboundView9, vmCloudGoogleUserUsername);
        }
    }
}
