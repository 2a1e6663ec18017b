/*
 * Drives a game-management screen whose tabs choose the RecyclerView adapter published through an
 * observable field, and only the upload tab has an adapter. When the task service connects, the
 * upload adapter is filled with the service's upload tasks, and later task updates replace or
 * remove its rows. Tapping a row's pause/start control either opens the upload activity for a
 * finished package upload, or asks the binder to toggle the task's enable state, matching tasks by
 * class and package name. A result for the uninstall request code checks whether the package is
 * still installed and toasts the outcome.
 */
package com.ixmerex.apksure.viewmodels;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AppUploadAdapter;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.apk.ApkFileTask;
import com.ixmerex.apksure.apk.GameUploadTask;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.flag.Matcher;
import com.ixmerex.apksure.model.AbsTaskServerModel;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.task.ITask;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.AppUploadActivity;
import com.ixmerex.apksure.ui.activities.OnActivityResult;
import com.ixmerex.apksure.ui.activities.OnViewTap;
import com.ixmerex.apksure.utils.saf.Debug;

/**
 *  游戏管理模块管理类;
 *
 */
public class GameManageModel extends AbsTaskServerModel implements OnTaskUpdate, OnViewTap, OnActivityResult {

    /**
     * onActivityResult checks for this code to recognise the uninstall result.
     */
    private static final int UNINSTALL_APK_REQUEST_CODE = 234242;

    /**
     * 当前正在处理的卸载任务;
     */
    private GameDownloadTask mUninstallingTask;
    /**
     * Adapter for the selected tab; selectTab sets it, and views observe it through getAdapter.
     */
    private final ObservableField<RecyclerView.Adapter> mAdapter = new ObservableField<>();
    /**
     * One upload adapter for the model's lifetime: it is filled on service connect and kept
     * current by onTaskUpdated.
     */
    private final AppUploadAdapter mUploadAdapter = new AppUploadAdapter();
    //只是谷歌服务;
    private final ObservableField<Boolean> mGoogleServiceEnable = new ObservableField<>(false);
    //MIUI服务;
    private ObservableField<Boolean> mMiuiNotifyOpen = new ObservableField<>(false);
    private final ObservableField<Boolean> mIsMiuiPlatform = new ObservableField<>(true);


    public GameManageModel() {
    }


    /**
     * 模块绑在View上时;
     */
    @Override
    protected void onRootAttached(View view ) {
        super.onRootAttached(view);

        // The view parameter is reused to hold the upload tab, which becomes the initially
        // selected tab.
        view = findViewById(R.id.activityGameManage_uploadTV);
        Log.d("GameManageModelAttach", "DDDDDDDDDDD " + view.getClass() );
        selectTab(view );
    }

    @Override
    public boolean onViewTap(View view, int flag, int viewId, long tapCount, long rawTapCount, Object item) {
        boolean consume = false;

        Debug.D("onViewTap");
        // The three tab ids share one path, but selectTab(View) acts only on the upload tab, so
        // taps on update or download are consumed without changing the adapter.
        switch (viewId) {
            case R.id.activityGameManage_uploadTV:
            case R.id.activityGameManage_updateTV:
            case R.id.activityGameManage_downloadTV:
                selectTab(view);
                consume = true;
                break;
            case R.id.itemAppUpload_pauseStartTV:
                // The tap is consumed even when the item is null or not an ApkFileTask.
                if (item != null && item instanceof ApkFileTask) {
                    pauseStartApkTask((ApkFileTask) item, "While game manage model pause start click.");
                }
                consume = true;
                break;
        }
        // False for any id other than the four handled above.
        return consume;
    }

    /**
     * 暂停/开始ApkTask
     */
    private boolean pauseStartApkTask(ApkFileTask task, String message) {
        boolean result = false;
        if (task != null) {
            int status = task.getStatus();
            Context context = getContext();
            // -2001: the task has succeeded
            if (status == -2001) {
                // A succeeded package upload that has no result yet opens AppUploadActivity with
                // that package's metadata.
                if (task instanceof GameUploadTask) {
                    GameUploadTask uploadTask = (GameUploadTask) task;
                    boolean isUploadPackage = uploadTask.isPackageUpload();
                    if (task.getResult() == null && isUploadPackage) {
                        String packageName = uploadTask.getPackageName();
                        // If the package name is null, packageMeta stays null, nothing opens and
                        // false is returned.
                        PackageMeta packageMeta = packageName != null ? PackageMeta.fromPackage(context, packageName) : null;

                        Debug.D("To upload package activity model while need commit." + packageName + " " + packageMeta);
                        if (packageMeta != null) {
                            startActivity(AppUploadActivity.class, packageMeta);
                            result = true;
                        }
                    }
                }
            } else {
                int stateToChange;
                TaskServiceBinder binder;

                // toggle between the disabled (-2004) and started (-2007) states
                stateToChange = status == -2004 ? -2007 : -2004;
                binder = getTaskBinder();
                // The binder applies the new state to tasks the matcher accepts, and result
                // becomes true only when a binder exists and enable returns true.
                if (binder != null && binder.enable(stateToChange, new ApkFileTaskMatcher(task), message)) {
                    if (task instanceof GameUploadTask) {
                        // Only the upload adapter is refreshed, since it is the only one this
                        // model holds.
                        mUploadAdapter.notifyDataSetChanged();
                    }
                    result = true;
                }

            }
        }
        return result;
    }

    /**
     * 选择Tab页面;
     *
     * @param tab 选择的tab页面
     */
    private boolean selectTab(View tab) {
        // Only the upload tab id maps to an adapter; any other tab returns false and leaves the
        // current adapter in place.
        if ( tab != null &&  tab.getId() == R.id.activityGameManage_uploadTV ) {
            selectTab(tab , mUploadAdapter );
            return true;
        }
        return false ;
    }

    private boolean selectTab(View view, RecyclerView.Adapter uploadAdapter) {

        ViewParent parent = view != null ? view.getParent() : null;

        // An adapter and a ViewGroup parent are both required; otherwise neither the adapter nor
        // the tab highlighting changes.
        if (  uploadAdapter != null && parent != null && parent instanceof ViewGroup) {
            mAdapter.set(uploadAdapter);
            ViewGroup tabParent = (ViewGroup) parent;
            int N = tabParent.getChildCount();
            View child;
            for (int i = 0; i < N; i++) {
                child = tabParent.getChildAt(i);
                if (child != null) {
                    // Only the tapped child stays selected; for example, tapping the second of
                    // three tabs gives false, true, false.
                    child.setSelected(child == view);
                }
            }
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == UNINSTALL_APK_REQUEST_CODE) {
            GameDownloadTask task = mUninstallingTask;
            Context context = getContext();

            // The pending task is cleared before the check, so a repeated result with this code
            // does nothing.
            mUninstallingTask = null;
            if (task != null && context != null) {
                boolean failed;
                String packageName = task != null ? task.getPackageName() : null;
                // The uninstall counts as failed when there is no package name or when
                // isAllInstalled still reports the package as installed.
                failed = packageName == null || packageName.length() <= 0 || new Apk().isAllInstalled(context, packageName);
                // The uninstall label fills the succeeded or failed message.
                toast(getText(failed ? R.string.whichFailed : R.string.whichSucceed, getText(R.string.uninstall)));
            }
        }
    }


    @Override
    public void onServiceConnectChange(Context context, ComponentName name, IBinder service) {
        super.onServiceConnectChange(context, name, service);

        if (service != null && service instanceof TaskServiceBinder) {

            TaskServiceBinder binder = (TaskServiceBinder) service;

            // Loads the service's GameUploadTask list into the upload adapter once the binder is
            // available.
            mUploadAdapter.set(binder.get(GameUploadTask.class, null), true);
        }

    }



    @Override
    public void onTaskUpdated(int status, int state, String id, ITask task, Object conflictItem) {
        if (task != null) {
            boolean succeed = status == -2001;
            if (task instanceof GameUploadTask) {
                // -10011: the task finished because it was cancelled
                if (state != -10011 || !succeed) {
                    mUploadAdapter.replace((GameUploadTask) task, true);
                } else {
                    mUploadAdapter.remove(task , "While upload task finish with cancel flag.");
                }
            }
        }
    }


    /***************************
     * Get || Set相关***********
     ***************************/
    public ObservableField<Boolean> isMiuiPlatform() {
        return mIsMiuiPlatform;
    }

    /**
     * Returns the MIUI notification flag, which starts as false, not the platform flag.
     */
    public Boolean getIsMiuiPlatformOpen() {
        return mMiuiNotifyOpen.get();
    }

    public ObservableField<RecyclerView.Adapter> getAdapter() {
        return mAdapter;
    }

    public ObservableField<Boolean> getGoogleServiceEnable() {
        return mGoogleServiceEnable;
    }


    /**
     * 任务Matcher
     */
    private static final class ApkFileTaskMatcher implements Matcher {

        /**
         * The task to look for; match compares every candidate against it.
         */
        private final ApkFileTask mTask;

        private ApkFileTaskMatcher(ApkFileTask task) {
            mTask = task;
        }

        @Override
        public boolean match(Object task) {
            ApkFileTask src = mTask;
            // Only tasks of exactly the same runtime class qualify (a subclass does not), and both
            // package names must be non-null and equal, so another instance of the same task still
            // matches.
            if (task != null && task instanceof ApkFileTask && src != null && task.getClass().equals(src.getClass())) {
                String packageName = ((ApkFileTask) task).getPackageName();
                String srcPackageName = src.getPackageName();
                return srcPackageName != null && packageName != null && srcPackageName.equals(packageName);
            }
            return false;
        }

    }
}
