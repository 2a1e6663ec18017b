/*
 * Relays Aria download-group task callbacks to a SearchOneStoreResultActivity: each override calls
 * the activity method of matching meaning and passes the task unchanged. The activity comes from
 * setListener, which must run before any callback because obj starts null. onTaskFail drops the
 * exception and forwards only the task.
 */
package com.ixmerex.apksure.ui.activities;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

final public class SearchOneStoreResultActivity$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
  private com.ixmerex.apksure.ui.activities.SearchOneStoreResultActivity obj;

  @Override
  public void onTaskComplete(DownloadGroupTask task) {
    obj.groupTaskComplete(task);
  }

  @Override
  public void onTaskRunning(DownloadGroupTask task) {
    obj.groupTaskRunning(task);
  }

  @Override
  public void onTaskFail(DownloadGroupTask task, java.lang.Exception e) {
    obj.groupTaskFail(task);
  }

  @Override
  public void setListener(java.lang.Object obj) {
    // Casts without a check, so any object other than that activity throws ClassCastException
    // here.
    this.obj = (com.ixmerex.apksure.ui.activities.SearchOneStoreResultActivity) obj;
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
  public void onTaskStart(DownloadGroupTask task) {
    obj.groupTaskStart(task);
  }

  @Override
  public void onTaskStop(DownloadGroupTask task) {
    obj.groupTaskStop(task);
  }
}
