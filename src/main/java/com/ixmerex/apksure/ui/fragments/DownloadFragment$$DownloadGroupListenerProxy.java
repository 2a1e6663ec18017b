/*
 * Relays the download library's group-task lifecycle callbacks to a DownloadFragment, calling one
 * fragment handler for each event. setListener must run before any callback, because every
 * callback calls through the stored fragment. onTaskFail passes on only the task and drops the
 * exception.
 */
package com.ixmerex.apksure.ui.fragments;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class DownloadFragment$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
  /**
   * Fragment that receives every callback; it stays null until setListener casts the registered
   * object, so any non-DownloadFragment object fails there with ClassCastException.
   */
  private DownloadFragment obj;

  @Override
  public void setListener(Object obj) {
    this.obj = (DownloadFragment) obj;
  }

  @Override
  public void  onTaskComplete(DownloadGroupTask task) {
    obj.groupTaskComplete(task);
  }

  @Override
  public void  onTaskFail(DownloadGroupTask task, Exception e) {
    obj.groupTaskFail(task);
  }

  @Override
  public void  onPre(DownloadGroupTask task) {
    obj.onGroupPre(task);
  }

  @Override
  public void  onTaskResume(DownloadGroupTask task) {
    obj.groupTaskResume(task);
  }

  @Override
  public void  onWait(DownloadGroupTask task) {
    obj.groupTaskWait(task);
  }

  @Override
  public void  onTaskCancel(DownloadGroupTask task) {
    obj.groupTaskCancel(task);
  }

  @Override
  public void  onTaskRunning(DownloadGroupTask task) {
    obj.groupTaskRunning(task);
  }

  @Override
  public void  onTaskStart(DownloadGroupTask task) {
    obj.groupTaskStart(task);
  }

  @Override
  public void  onTaskStop(DownloadGroupTask task) {
    obj.groupTaskStop(task);
  }
}
