/*
 * Relays Aria download-group task events to a UserPreOrderFragment. setListener stores the
 * fragment, and each callback passes the task straight to the fragment's matching group method.
 * setListener must therefore run before any event arrives.
 */
package com.ixmerex.apksure.ui.fragments;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class UserPreOrderFragment$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
  /**
   * Fragment that receives every forwarded event; it stays null until setListener is called.
   */
  private UserPreOrderFragment obj;

  @Override
  public void onTaskComplete(DownloadGroupTask task) {
    obj.groupTaskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadGroupTask task, Exception e) {
    // The exception is dropped here, so the fragment's fail handler gets only the task.
    obj.groupTaskFail(task);
  }

  @Override
  public void onPre(DownloadGroupTask task) {
    obj.onGroupPre(task);
  }

  @Override
  public void onTaskResume(DownloadGroupTask task) {
    obj.groupTaskResume(task);
  }

  @Override
  public void onWait(DownloadGroupTask task) {
    obj.groupTaskWait(task);
  }

  @Override
  public void onTaskCancel(DownloadGroupTask task) {
    obj.groupTaskCancel(task);
  }

  @Override
  public void onTaskRunning(DownloadGroupTask task) {
    obj.groupTaskRunning(task);
  }

  @Override
  public void onTaskStart(DownloadGroupTask task) {
    obj.groupTaskStart(task);
  }

  @Override
  public void onTaskStop(DownloadGroupTask task) {
    obj.groupTaskStop(task);
  }

  @Override
  public void setListener(Object obj) {
    // The cast throws ClassCastException if anything other than a UserPreOrderFragment is passed.
    this.obj = ((UserPreOrderFragment) obj);
  }
}
