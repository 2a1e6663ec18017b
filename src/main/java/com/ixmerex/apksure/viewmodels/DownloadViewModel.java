/*
 * View model for a download screen. It exposes a live list of Google Play packages, stores the
 * current search query and keeps a selection of string keys. As an OnTaskUpdate listener, it also
 * receives task-service connection changes and task updates.
 */
package com.ixmerex.apksure.viewmodels;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixmerex.apksure.adapters.selection.Selection;
import com.ixmerex.apksure.adapters.selection.SimpleKeyStorage;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.model.AbsTaskServerModel;
import com.ixmerex.apksure.task.ITask;
import com.ixmerex.apksure.task.OnTaskUpdate;
import com.ixmerex.apksure.task.TaskServiceBinder;

import java.util.List;

public final class DownloadViewModel extends AbsTaskServerModel implements OnTaskUpdate {
    private static final String TAG = "DownloadVM";
    private String mCurrentSearchQuery = "";
    private MutableLiveData<List<GPlayApk>> mPackagesLiveData = new MutableLiveData<>();
    private Observer<List<GPlayApk>> mBackupRepoPackagesObserver;
    private final SimpleKeyStorage<String> mKeyStorage = new SimpleKeyStorage<>();
    /**
     * The selection is built on the key storage declared just above, so field order matters:
     * mKeyStorage must be initialised first or the selection would receive null.
     */
    private final Selection<String> mSelection = new Selection<>(mKeyStorage);

    private String mInstallPendingPkgName;

    @Override
    public void onServiceConnectChange(Context context, ComponentName name, IBinder service) {
        // The base model's connection handling runs before the binder type check below.
        super.onServiceConnectChange(context, name, service);

        if (service != null && service instanceof TaskServiceBinder) {

            TaskServiceBinder binder = (TaskServiceBinder) service;

        }

    }


    public LiveData<List<GPlayApk>> getPackages() {
        return mPackagesLiveData;
    }

    /**
     * 搜索特定名称的app
     */
    public void search(String query) {
        // Replaces the previous query; getPackages is not touched here.
        mCurrentSearchQuery = query;

    }

    public Selection<String> getSelection() {
        return mSelection;
    }


    @Override
    protected void onCleared() {
        super.onCleared();

    }

    @Override
    public void onTaskUpdated(int status, int state, String id, ITask task, Object conflictItem) {
        // instanceof is false for null, so a null task never reaches the cast.
        if (task != null && task instanceof GameDownloadTask) {
            GameDownloadTask downloadTask = (GameDownloadTask) task;

        }
    }
}
