/*
 * Forwards each download-group lifecycle callback from the Aria scheduler to the matching
 * package-private method of SearchDomesticResultActivity. setListener has to run before any
 * callback, because every forwarding method dereferences obj. onTaskFail passes only the task on,
 * and the exception is not forwarded.
 */
package com.ixmerex.apksure.ui.activities;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

final public class SearchDomesticResultActivity$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {

  private SearchDomesticResultActivity obj;

  public SearchDomesticResultActivity$$DownloadGroupListenerProxy() {
  }

  @Override
  public void onTaskComplete(DownloadGroupTask task) {
    obj.groupTaskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadGroupTask task, Exception e) {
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
    // The cast throws ClassCastException if the registered object is not a
    // SearchDomesticResultActivity.
    this.obj = (SearchDomesticResultActivity) obj;
  }
}
