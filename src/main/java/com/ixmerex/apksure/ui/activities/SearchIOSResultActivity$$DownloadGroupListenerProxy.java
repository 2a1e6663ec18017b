/*
 * Forwards each group-download event from the Aria scheduler to the matching handler on a
 * SearchIOSResultActivity. setListener stores that activity as the single target, and it must run
 * before any event arrives, because every callback uses the target without a null check. Each
 * override is a one-line pass-through, so the activity decides what each event does to its result
 * list.
 */
package com.ixmerex.apksure.ui.activities;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

/**
 * 事件代理
 */
public final class SearchIOSResultActivity$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
    /**
     * Set only by setListener; the cast there throws ClassCastException if any other kind of
     * object is passed.
     */
    private SearchIOSResultActivity target;

    @Override public void onTaskComplete(DownloadGroupTask downloadTask) {
        target.groupTaskComplete(downloadTask);
    }

    /**
     * The exception is dropped here, so the activity's fail handler receives only the task.
     */
    @Override public void onTaskFail(DownloadGroupTask downloadTask, Exception e) {
        target.groupTaskFail(downloadTask);
    }

    @Override public void onPre(DownloadGroupTask downloadTask) {
        target.onGroupPre(downloadTask);
    }

    @Override public void onTaskResume(DownloadGroupTask downloadTask) {
        target.groupTaskResume(downloadTask);
    }

    @Override public void onWait(DownloadGroupTask downloadTask) {
        target.groupTaskWait(downloadTask);
    }

    @Override public void onTaskCancel(DownloadGroupTask downloadTask) {
        target.groupTaskCancel(downloadTask);
    }

    @Override public void onTaskRunning(DownloadGroupTask downloadTask) {
        target.groupTaskRunning(downloadTask);
    }

    @Override public void onTaskStart(DownloadGroupTask downloadTask) {
        target.groupTaskStart(downloadTask);
    }

    @Override public void onTaskStop(DownloadGroupTask downloadTask) {
        target.groupTaskStop(downloadTask);
    }

    @Override public void setListener(Object target) {
        this.target = (SearchIOSResultActivity) target;
    }
}
