/*
 * Forwards each Aria download-group callback to the matching package-private method of the
 * GameReleaseNewFragment it was given; onTaskFail passes on only the task, not the exception.
 */
package com.ixmerex.apksure.ui.fragments;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class GameReleaseNewFragment$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
  private GameReleaseNewFragment obj;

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
  public void setListener(Object listener) {
    // Stores the listener cast to GameReleaseNewFragment, and any other type throws
    // ClassCastException. obj starts null, so every forwarding method needs this call to have run
    // first.
    obj = (GameReleaseNewFragment) listener;
  }
}
