/*
 * Backs the Google services screen. On attach it checks locally whether all Google services are
 * installed and shows the device brand and model. It also asks a cloud check for an installable
 * Google service package and combines both results into a notice text. Button taps then read these
 * fields. If everything is installed, the store app is launched; otherwise a download task for the
 * cloud package starts and the manage center opens. The upload button starts a GoogleApkUpload
 * task only when all services are installed.
 */
package com.ixmerex.apksure.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.databinding.ObservableField;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.bean.GoogleCheckBean;
import com.ixmerex.apksure.bean.GooglePackageBean;
import com.ixmerex.apksure.google.GoogleApkUpload;
import com.ixmerex.apksure.google.GoogleCloudCheckCaller;
import com.ixmerex.apksure.google.GoogleInstallChecker;
import com.ixmerex.apksure.google.GoogleServiceDownload;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.OnViewTap;

public class ActivityGoogleServiceModel extends Model implements OnViewTap{
    private final ObservableField<String> mDeviceType = new ObservableField<>();
    private final ObservableField<Boolean> mIsAllDeviceInstalled = new ObservableField<>(false);
    private final ObservableField<GooglePackageBean> mCloudGoogleService = new ObservableField<>();
    private final ObservableField<String> mCheckResultNotify = new ObservableField<>();

    @Override
    protected void onRootAttached(View root) {
        super.onRootAttached(root);
        GoogleInstallChecker checker = new GoogleInstallChecker();
        // Falls back to the model's context when the root view is null.
        boolean allGoogleInstalled = checker.isAllGoogleServiceInstalled(root != null ? root.getContext() : getContext());
        mIsAllDeviceInstalled.set(allGoogleInstalled);

        String deviceTypeStr = getText(R.string.yourDeviceType);
        // Produces text of the form "label: BRAND MODEL", or null when the label resource yields
        // null.
        deviceTypeStr = deviceTypeStr != null ? deviceTypeStr + ": " + Build.BRAND + " " + Build.MODEL : null;
        mDeviceType.set(deviceTypeStr);

        GoogleCloudCheckCaller checkCaller = new GoogleCloudCheckCaller();
        checkCaller.check(getContext(), this, null, (what, url, reply) -> {
            GoogleCheckBean data = reply != null? reply.getData() : null;
            GooglePackageBean pkg = data != null ? data.getGoogleServicePackage() : null;

            mCloudGoogleService.set(pkg);

            // The notice is empty when all services are installed. Otherwise it shows the
            // incomplete message, with the one-key-install prompt added only when the cloud
            // returned a package.
            String resultStr = allGoogleInstalled ? "" : pkg == null ? getText(R.string.googleServiceIncomplete) : getTextAppend(R.string.googleServiceIncomplete, ",", R.string.pleaseClickFollowOneKeyInstall);
            mCheckResultNotify.set(resultStr);
        });
    }

    /**
     * Returns false instead of throwing when startActivity fails for this URI.
     */
    public boolean joinQQGroup(String key){
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        boolean result;
        try{
            startActivity(intent);
            result = true;
        }catch (Exception e){
            result = false;
        }
        return result;
    }

    @Override
    public boolean onViewTap(View v, int state, int viewId, long adapterViewId, long position, Object data) {
        switch (viewId){
            case R.id.activityGoogleService_launchTV: {
                Context context = getContext();
                Boolean allInstalled = mIsAllDeviceInstalled.get();
                GooglePackageBean cloudPkg = mCloudGoogleService.get();
                // A null flag counts as not installed. When services are missing and the cloud
                // check has returned no package, the tap does nothing but is still consumed.
                if (allInstalled != null && allInstalled){
                    Intent launchIntent = new Apk().getInstalledPackageLaunchIntent(context, "com.android.vending");
                    startActivity(launchIntent);
                    finishActivity();
                }else if (cloudPkg != null){
                    GoogleInstallChecker checker = new GoogleInstallChecker();
                    // Checks again at tap time, since services may have been installed after the
                    // screen attached.
                    boolean allGoogleServiceInstalled = checker.isAllGoogleServiceInstalled(context);
                    if (allGoogleServiceInstalled){
                        toast(R.string.installed);
                    }else {
                        TaskService.start(context, GoogleServiceDownload.build(cloudPkg));
                        getActivity().startActivity(new Intent(getActivity(), ManageCenterActivity.class));
                        finishActivity();
                    }
                }
                return true;
            }
            case R.id.activityGoogleService_qqContactTV: {
                joinQQGroup("YOUR_QQ_GROUP_KEY");
                return true;
            }

            case R.id.activityGoogleService_uploadTV: {
                Context context = getContext();
                GoogleInstallChecker checker = new GoogleInstallChecker();
                boolean allGoogleServiceInstalled = checker.isAllGoogleServiceInstalled(context);
                // The screen closes whether or not the upload task was started.
                if (allGoogleServiceInstalled){
                    TaskService.start(context, new GoogleApkUpload());
                }
                finishActivity();
                return true;
            }

            case R.id.activityAppStatus_back_IV: {
                finishActivity();
                return true;
            }
        }
        return false;
    }

    public ObservableField<String> getCheckResultNotify() {
        return mCheckResultNotify;
    }

    public ObservableField<String> getDeviceType() {
        return mDeviceType;
    }

    public ObservableField<Boolean> getIsAllDeviceInstalled() {
        return mIsAllDeviceInstalled;
    }

    public ObservableField<GooglePackageBean> getCloudGoogle() {
        return mCloudGoogleService;
    }
}
