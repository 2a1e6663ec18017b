package com.ixmerex.apksure.ui.activities;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

/**
 * Forwards each group-download task callback from the download library to the matching group
 * method on a GameDetailFragment, passing the task through unchanged. setListener must be called
 * first to supply that fragment, because every callback dereferences obj.
 */
public final class GameDetailFragment$$DownloadGroupListenerProxy extends
        AptNormalTaskListener<com.arialyy.aria.core.task.DownloadGroupTask> {
  private GameDetailFragment obj;

  @Override public void onTaskComplete(com.arialyy.aria.core.task.DownloadGroupTask task) {
    obj.groupTaskComplete(task);
  }

  /**
   * The exception is dropped here; only the task reaches groupTaskFail.
   */
  @Override public void onTaskFail(com.arialyy.aria.core.task.DownloadGroupTask task,
                                   Exception e) {
    obj.groupTaskFail(task);
  }

  @Override public void onPre(com.arialyy.aria.core.task.DownloadGroupTask task) {
    obj.onGroupPre(task);
  }

  @Override public void onTaskResume(com.arialyy.aria.core.task.DownloadGroupTask task) {
    obj.groupTaskResume(task);
  }

  @Override public void onWait(com.arialyy.aria.core.task.DownloadGroupTask task) {
    obj.groupTaskWait(task);
  }

  @Override public void onTaskCancel(com.arialyy.aria.core.task.DownloadGroupTask task) {
    obj.groupTaskCancel(task);
  }

  @Override public void onTaskRunning(com.arialyy.aria.core.task.DownloadGroupTask task) {
    obj.groupTaskRunning(task);
  }

  @Override public void onTaskStart(com.arialyy.aria.core.task.DownloadGroupTask task) {
    obj.groupTaskStart(task);
  }

  @Override public void onTaskStop(com.arialyy.aria.core.task.DownloadGroupTask task) {
    obj.groupTaskStop(task);
  }

  /**
   * The cast requires a GameDetailFragment; any other object throws ClassCastException here.
   */
  @Override public void setListener(Object obj) {
    this.obj = (GameDetailFragment) obj;
  }
}
