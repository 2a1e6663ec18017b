/*
 * Forwards each group-download lifecycle callback from the Aria scheduler to the matching
 * package-private handler on a UserPlayededFragment. The fragment comes in through setListener,
 * which casts its argument to that type, so setListener has to run before any callback fires.
 * onTaskFail passes on only the task and drops the exception.
 */
package com.ixmerex.apksure.ui.fragments;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

// Generated code. Do not modify!
public final class UserPlayededFragment$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask>
{
  private UserPlayededFragment obj;

  public void onTaskComplete(DownloadGroupTask task) {
    obj.groupTaskComplete(task);
  }

  public void onTaskFail(DownloadGroupTask task, Exception e) {
    obj.groupTaskFail(task);
  }

  public void onPre(DownloadGroupTask task) {
    obj.onGroupPre(task);
  }

  public void onTaskResume(DownloadGroupTask task) {
    obj.groupTaskResume(task);
  }

  public void onWait(DownloadGroupTask task) {
    obj.groupTaskWait(task);
  }

  public void onTaskCancel(DownloadGroupTask task) {
    obj.groupTaskCancel(task);
  }

  public void onTaskRunning(DownloadGroupTask task) {
    obj.groupTaskRunning(task);
  }

  public void onTaskStart(DownloadGroupTask task) {
    obj.groupTaskStart(task);
  }

  public void onTaskStop(DownloadGroupTask task) {
    obj.groupTaskStop(task);
  }

  public void setListener(Object obj) {
    this.obj = (UserPlayededFragment) obj;
  }
}
