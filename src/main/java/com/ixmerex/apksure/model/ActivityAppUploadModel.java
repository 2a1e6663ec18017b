/*
 * Backs the screen that uploads one app package. An intent delivers a PackageMeta, and the model
 * checks storage and network permissions before starting the upload through TaskService. It then
 * mirrors the matching GameUploadTask's status, progress and result into ObservableFields that the
 * layout binds to. Task state arrives two ways: pulled by initData once the binder connects or a
 * new package arrives, and pushed through onTaskUpdated. Both paths go through applyTask, which
 * ignores tasks for any other package. The pause/start and commit buttons act on that same task
 * through the binder.
 */
package com.ixmerex.apksure.model;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;

import androidx.databinding.ObservableField;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.apk.GameUploadTask;
import com.ixmerex.apksure.bean.ApkExistCheckBean;
import com.ixmerex.apksure.flag.Matcher;
import com.ixmerex.apksure.flag.Progress;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.task.FileProgress;
import com.ixmerex.apksure.task.ITask;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.task.Result;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.OnActivityIntentReceive;
import com.ixmerex.apksure.ui.activities.OnActivityResult;
import com.ixmerex.apksure.ui.activities.OnRequestPermissionsResult;
import com.ixmerex.apksure.ui.activities.OnViewTap;
import com.ixmerex.apksure.ui.dialogs.Dialog;
import com.ixmerex.apksure.utils.saf.Debug;

import java.util.List;

public class ActivityAppUploadModel extends AbsTaskServerModel implements OnTaskUpdate, OnViewTap, OnActivityIntentReceive, OnActivityResult, OnRequestPermissionsResult{
    private static final int PHOTO_ADD_REQUEST_CODE = 23424;
    private static final int VIDEO_ADD_REQUEST_CODE = 23425;
    /**
     * Checked when the view attaches and again before each upload starts; any missing entry
     * triggers a request that uses mPermissionRequestCode.
     */
    public static final String[] NECESSARY_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET};

    private final int mPermissionRequestCode = 0x900;
    private Dialog mUploadingDialog;

    private final ObservableField<PackageMeta> mPackage = new ObservableField<>();
    /**
     * Holds the last status copied from the task. It starts at 0, which is neither -2001 nor
     * -2004, so a pause/start tap before any task update sends -2004.
     */
    private final ObservableField<Integer> mStatus = new ObservableField<>(0);
    private final ObservableField<Boolean> mPackageUpload = new ObservableField<>(false);
    private final ObservableField<Progress> mUploadProgress = new ObservableField<>();
    private final ObservableField<String> mGameIntroduction = new ObservableField<>();
    private final ObservableField<Integer> mPauseStartText = new ObservableField<>();
    private final ObservableField<Object> mPreviewPhoto = new ObservableField<>();
    private final ObservableField<Object> mGameVideo = new ObservableField<>();
    private final ObservableField<Result> mAppUploadResult = new ObservableField<>();
    private final ObservableField<ApkExistCheckBean> mExistUploaded = new ObservableField<>();

    public ActivityAppUploadModel(){
    }

    @Override
    protected void onRootAttached(View root) {
        super.onRootAttached(root);
        // A result of zero or less is taken to mean every permission is granted; the answer to the
        // request arrives in onRequestPermissionsResult.
        boolean granted = isNotGrantedPermissions(NECESSARY_PERMISSIONS) <= 0;
        if (!granted){
            requestPermission(mPermissionRequestCode, NECESSARY_PERMISSIONS);
        }
    }

    @Override
    public boolean onViewTap(View v, int state, int viewId, long adapterViewId, long position, Object data) {
        switch (viewId){
            case R.id.activityAppUpload_commit_tv: {
                commit();
                return true;
            }
            case R.id.activityAppUpload_pauseStartTV: {
                pauseStart();
                return true;
            }
        }
        return false;
    }

    /**
     * Needs a connected binder, a non-empty package name and an existing task for that package. If
     * any is missing, it shows a retry toast, returns false and keeps the screen open. Only the
     * first matching task is marked for commit.
     */
    private boolean commit(){
        TaskServiceBinder binder = getTaskBinder();
        PackageMeta meta = mPackage.get();
        String pkgName = meta != null? meta.packageName : null;

        boolean result = binder != null && pkgName != null && pkgName.length() > 0;
        if (result){
            List<GameUploadTask> tasks = binder.get(GameUploadTask.class, new PackageMatcher(pkgName));
            GameUploadTask task = tasks != null && tasks.size() > 0 ? tasks.get(0) : null;

            result = task != null;

            if (result){
                task.enableCommit(true, "While user commit.");
                // Passes this screen's own PackageMeta, not the task's source meta.
                TaskService.uploadApp(getContext(), mPackage.get());
                Debug.D("Finish app upload activity after commit.");
                toast(R.string.apkCommitSendSucceed);
                finishActivity();
            }else {
                toast(R.string.pleaseTryAgainLater);
            }
        }else {
            toast(R.string.pleaseTryAgainLater);
        }

        return result;
    }

    /**
     * Example: at status -2004 the task is sent -2007, and any other unfinished status, including
     * the initial 0, sends -2004. At -2001, an existing result only shows a toast and returns
     * false; with no result, -2007 is sent.
     */
    private boolean pauseStart(){
        Integer status = mStatus.get();
        boolean result = status != null;
        if (result){
            // -2001: task finished
            if(status == -2001){
                if (mAppUploadResult.get() != null){
                    toast(R.string.uploaded);
                    result = false;
                }else {
                    result = enableAppTask(-2007, "While upload model pause start click while status finish.");
                }

            }else {
                // -2004: task paused
                result = enableAppTask(status != -2004? -2004 : -2007, "While upload model pause start click.");
                // Rereads the task straight away, so the status and button label follow the new
                // state without waiting for a callback.
                initData("After pause start.");
            }
        }
        return result;
    }
    /**
     * Tasks in the package-upload stage only have commit turned off. For every other matching
     * task, the whole matcher is sent -2009.
     */
    private boolean cancelUpload(String why){
        TaskServiceBinder binder = getTaskBinder();
        Matcher matcher = createAppPackageMatcher();
        List<GameUploadTask> tasks = binder != null? binder.get(GameUploadTask.class, matcher) : null;
        boolean result = tasks != null && tasks.size() > 0;
        if (result){
            for (GameUploadTask task : tasks) {
                if (task.isPackageUpload()){
                    task.enableCommit(false, why);
                }else {
                    binder.enable(-2009, matcher, why);
                }
            }
        }
        return result;
    }

    @Override
    public void onServiceConnectChange(Context context, ComponentName name, IBinder service) {
        super.onServiceConnectChange(context, name, service);
        // Only a TaskServiceBinder lets initData look up tasks; a null service or any other binder
        // is ignored here.
        if (service != null && service instanceof TaskServiceBinder){
            initData("After service connected.");
        }
    }

    /**
     * Returns false when there is no binder or no usable package name, because then no matcher is
     * built.
     */
    private boolean enableAppTask(int status, String why){
        TaskServiceBinder binder = getTaskBinder();
        Matcher matcher = binder != null? createAppPackageMatcher() : null;
        return matcher != null && binder.enable(status,  matcher, why);
    }

    /**
     * Matches on the task's getPackageName(), whereas PackageMatcher compares
     * getFrom().packageName. Returns null for a missing or empty name.
     */
    private Matcher createAppPackageMatcher(){
        PackageMeta meta = mPackage.get();
        String pkgName = meta != null ? meta.packageName : null;
        Matcher matcher = null;
        if (pkgName != null && pkgName.length() > 0){
            final String fPkgName = pkgName;
            matcher = o -> {
                String packageName = o != null && o instanceof GameUploadTask ? ((GameUploadTask)o).getPackageName() : null;
                return packageName != null && packageName.equals(fPkgName);
            };
        }else {
            Debug.W("Can't create app upload package matcher while pkgName invalid." + meta);
        }
        return matcher;
    }

    /**
     * Does nothing until both the binder and a package are present, which is why both the
     * service-connect path and the intent-receive path call it.
     */
    private void initData(String why){
        TaskServiceBinder binder = getTaskBinder();
        if (binder != null){
            PackageMeta meta = mPackage.get();
            String pkgName = meta != null ? meta.packageName : null;

            if (pkgName != null && pkgName.length() > 0){
                List<GameUploadTask> tasks = binder.get(GameUploadTask.class, new PackageMatcher(pkgName));
                GameUploadTask task = tasks != null && tasks.size() > 0 ? tasks.get(0) : null;

                if (task != null){
                    applyTask(task);
                }

            }
        }
    }

    /**
     * Returns true only when the task's source package equals this screen's package. It then
     * copies status, label, result and upload flag, and replaces progress only with a
     * FileProgress. Any exception is printed and the method returns false.
     */
    private boolean applyTask(GameUploadTask task){
        if (task != null){
            try {
                PackageMeta from = task.getFrom();
                String fromPackageName = from != null? from.packageName : null;
                PackageMeta meta = mPackage.get();

                String uploadPkgName = meta != null ? meta.packageName : null;
                if (uploadPkgName != null && fromPackageName != null && uploadPkgName.equals(fromPackageName)){
                    int status = task.getStatus();
                    mPauseStartText.set(createStartPauseTextId(status, task.isPackageUpload(), task.getResult()));

                    mStatus.set(status);
                    Result result = task.getResult();
                    mAppUploadResult.set(result);

                    mPackageUpload.set(task.isPackageUpload());

                    Progress progress = task.getProgress();
                    if (progress != null && progress instanceof FileProgress){
                        mUploadProgress.set(progress);
                        // set skips notification when the same Progress object is set again, so
                        // notifyChange forces bound views to redraw as its counts change.
                        mUploadProgress.notifyChange();
                    }

                    // A finished task closes the screen, with a success toast when the task has a
                    // result and a failure toast when it has none.
                    if (status == -2001){
                        toast(getText(result != null ? R.string.whichSucceed : R.string.whichFailed, getText(R.string.upload)));
                        finishActivity();
                    }
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onActivityIntentReceived(Activity activity, Intent intent) {
        Object data = intent != null ? readDataFromIntent(intent) : null;
        if (data != null && data instanceof PackageMeta){
            PackageMeta meta = mPackage.get();
            // Redelivery of an equal package is ignored, so the upload is not started twice.
            if (meta == null || !meta.equals(data)){
                mPackage.set((PackageMeta)data);

                if (mUploadProgress.get() == null){
                    // Init game upload progress;
                    mUploadProgress.set(new FileProgress(0, ((PackageMeta) data).getSourceSize()));
                }

                uploadPackage(activity);
                initData("After package intent receive.");
            }
        }
    }

    /**
     * When any permission is missing, it requests them and returns false.
     * onRequestPermissionsResult then retries the upload once they are granted. A null context
     * falls back to the model's own.
     */
    private boolean uploadPackage(Context context){
        if (isNotGrantedPermissions(NECESSARY_PERMISSIONS) > 0){
            Debug.D("Exist necessary permission not granted to upload package.");
            requestPermission(mPermissionRequestCode, NECESSARY_PERMISSIONS);
            return false;
        }else {
            context = context != null? context : getContext();
            PackageMeta meta = mPackage.get();
            Debug.D("Upload package from model." + context + " " + meta);
            return context != null && meta != null && TaskService.start(context, meta) != null;
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the video picker result is handled, and the picked Uri is stored as it is.
        if (requestCode == VIDEO_ADD_REQUEST_CODE){
            Uri videoData = data != null ? data.getData() : null;
            if (videoData != null){
                mGameVideo.set(videoData);
            }
        }
    }

    @Override
    public void onTaskUpdated(int prevStatus, int status, String description, ITask task, Object tag) {
        // applyTask drops updates for other packages.
        if (task != null && task instanceof GameUploadTask){
            applyTask((GameUploadTask) task);

            System.out.println("uploading..... " + prevStatus);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == mPermissionRequestCode){
            // Rechecks every permission instead of reading grantResults. If any is still missing,
            // the dialog offers only an exit button, and every tap dismisses it.
            if (isNotGrantedPermissions(NECESSARY_PERMISSIONS) > 0){
                Dialog dialog = new Dialog(getContext());
                dialog.create().title(R.string.remind).message(R.string.notWorkWithNonePermission).left(R.string.exit).show((d, state, viewId, adapterViewId, position, data) -> {
                    dialog.dismiss();

                    if (viewId == R.id.dialogLayout_leftTV){
                        finishActivity();
                    }
                    return true;
                });
            }else {
                uploadPackage(getContext());
            }
        }
    }

    //region{@link ObservableField field getter }

    public ObservableField<Boolean> getPackageUpload(){
        return mPackageUpload;
    }

    public ObservableField<ApkExistCheckBean> getExistUploaded() {
        return mExistUploaded;
    }


    public ObservableField<PackageMeta> getPackage(){
        return mPackage;
    }
    public ObservableField<Integer> getStatus(){
        return mStatus;
    }

    public ObservableField<Progress> getProgress(){
        return mUploadProgress;
    }

    public ObservableField<String> getGameIntroduction() {
        return mGameIntroduction;
    }

    public ObservableField<Object> getPreViewPhoto() {
        return mPreviewPhoto;
    }

    public ObservableField<Result> getAppUploadResult() {
        return mAppUploadResult;
    }

    public ObservableField<Object> getGameVideo() {
        return mGameVideo;
    }

    public ObservableField<Integer> getPauseStartText() {
        return mPauseStartText;
    }

    //endregion

    private int createStartPauseTextId(int status, boolean packageUpload, Result result){
        // Example: a finished status with packageUpload true gives waitCommit when there is no
        // result and committed when there is one. A finished status without packageUpload gives
        // start, -2004 gives start, and any other status gives pause.
        return status == -2001 ? (packageUpload ? result == null ? R.string.waitCommit : R.string.committed : R.string.start) : status != -2004? R.string.pause : R.string.start;
    }

    private static final class PackageMatcher implements Matcher {
        private final String mPackageName;
        private PackageMatcher(String packageName){
            mPackageName = packageName;
        }
        @Override
        public boolean match(Object data) {
            // A null name matches every task. Otherwise a task matches only when its source
            // PackageMeta has the same name, and non-GameUploadTask objects never match.
            if (mPackageName == null){
                return true;
            }
            PackageMeta meta = data != null && data instanceof GameUploadTask ? ((GameUploadTask)data).getFrom() : null;
            String pkgName = meta != null? meta.packageName : null;
            return pkgName != null && pkgName.equals(mPackageName);
        }
    }

}
