/*
 * Forwards each Aria group-download callback to the matching package-private method of a
 * GameUpdateLatestFragment, so the fragment's annotated handlers receive task events. setListener
 * must run first to bind the target; before that obj is null and any callback throws
 * NullPointerException.
 */
package com.ixmerex.apksure.ui.fragments;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

/**
 * 文件用于Download组任务属性的setter注入
 */
public final class GameUpdateLatestFragment$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
  /**
   * One target per proxy; a later setListener call replaces it.
   */
  private GameUpdateLatestFragment obj;

  @Override public void setListener(Object targetObj) {
    obj = (GameUpdateLatestFragment) targetObj;
  }

  @Override public void onPre(DownloadGroupTask task) {
    obj.onGroupPre(task);
  }

  @Override public void onTaskResume(DownloadGroupTask task) {
    obj.groupTaskResume(task);
  }

  @Override public void onTaskStart(DownloadGroupTask task) {
    obj.groupTaskStart(task);
  }

  @Override public void onTaskRunning(DownloadGroupTask task) {
    obj.groupTaskRunning(task);
  }

  @Override public void onTaskStop(DownloadGroupTask task) {
    obj.groupTaskStop(task);
  }

  @Override public void onTaskCancel(DownloadGroupTask task) {
    obj.groupTaskCancel(task);
  }

  /**
   * The exception is dropped here; the fragment's handler receives only the task.
   */
  @Override public void onTaskFail(DownloadGroupTask task, Exception e) {
    obj.groupTaskFail(task);
  }

  @Override public void onTaskComplete(DownloadGroupTask task) {
    obj.groupTaskComplete(task);
  }

  @Override public void onWait(DownloadGroupTask task) {
    obj.groupTaskWait(task);
  }
}
