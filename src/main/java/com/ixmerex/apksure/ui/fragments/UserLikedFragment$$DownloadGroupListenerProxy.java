/*
 * Forwards Aria group download callbacks to a UserLikedFragment. setListener stores the fragment,
 * and each task event calls the fragment method with the matching name, so setListener must run
 * before any event arrives.
 */
package com.ixmerex.apksure.ui.fragments;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class UserLikedFragment$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
    /**
     * Null until setListener is called, and every callback dereferences it.
     */
    private UserLikedFragment fragment;

    @Override
    public void setListener(Object obj) {
        fragment = (UserLikedFragment) obj;
    }

    @Override
    public void onTaskComplete(DownloadGroupTask task) {
        fragment.groupTaskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadGroupTask task, Exception e) {
        // The exception is dropped, so groupTaskFail receives only the task.
        fragment.groupTaskFail(task);
    }

    @Override
    public void onPre(DownloadGroupTask task) {
        fragment.onGroupPre(task);
    }

    @Override
    public void onTaskResume(DownloadGroupTask task) {
        fragment.groupTaskResume(task);
    }

    @Override
    public void onWait(DownloadGroupTask task) {
        fragment.groupTaskWait(task);
    }

    @Override
    public void onTaskCancel(DownloadGroupTask task) {
        fragment.groupTaskCancel(task);
    }

    @Override
    public void onTaskRunning(DownloadGroupTask task) {
        fragment.groupTaskRunning(task);
    }

    @Override
    public void onTaskStart(DownloadGroupTask task) {
        fragment.groupTaskStart(task);
    }

    @Override
    public void onTaskStop(DownloadGroupTask task) {
        fragment.groupTaskStop(task);
    }
}
