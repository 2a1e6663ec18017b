/*
 * Forwards Aria download-group task events to UserDownloadedFragment: each callback here (pre,
 * start, wait, resume, running, stop, cancel, fail, complete) calls the fragment's matching method
 * with the task. setListener must run before any event arrives, because every callback
 * dereferences target.
 */
package com.ixmerex.apksure.ui.fragments;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class UserDownloadedFragment$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
  private com.ixmerex.apksure.ui.fragments.UserDownloadedFragment target;

  public void onTaskComplete(DownloadGroupTask task) {
    target.groupTaskComplete(task);
  }

  public void onTaskFail(DownloadGroupTask task, Exception e) {
    target.groupTaskFail(task);
  }

  public void onPre(DownloadGroupTask task) {
    target.onGroupPre(task);
  }

  public void onTaskResume(DownloadGroupTask task) {
    target.groupTaskResume(task);
  }

  public void onWait(DownloadGroupTask task) {
    target.groupTaskWait(task);
  }

  public void onTaskCancel(DownloadGroupTask task) {
    target.groupTaskCancel(task);
  }

  public void onTaskRunning(DownloadGroupTask task) {
    target.groupTaskRunning(task);
  }

  public void onTaskStart(DownloadGroupTask task) {
    target.groupTaskStart(task);
  }

  public void onTaskStop(DownloadGroupTask task) {
    target.groupTaskStop(task);
  }

  /**
   * Casts the registered object, so anything other than a UserDownloadedFragment fails here with
   * ClassCastException.
   */
  public void setListener(Object obj) {
    target = (com.ixmerex.apksure.ui.fragments.UserDownloadedFragment) obj;
  }
}
