/*
 * Forwards every Aria download-group event to the same-named handler on one ControllerView and
 * passes the task through unchanged; onTaskFail drops its exception. setListener must run before
 * any event arrives, because obj is lateinit and each callback dereferences it.
 */
package com.ixmerex.apksure.gsyvideoplayer.view

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadGroupTask

class `ControllerView$$DownloadGroupListenerProxy` : AptNormalTaskListener<DownloadGroupTask>() {

  private lateinit var obj : ControllerView

  override fun onTaskComplete(task: DownloadGroupTask?) {
    obj.groupTaskComplete(task)
  }

  override fun onTaskFail(task: DownloadGroupTask?, e: Exception?) {
    obj.groupTaskFail(task)
  }

  override fun onPre(task: DownloadGroupTask?) {
    obj.onGroupPre(task)
  }

  override fun onTaskResume(task: DownloadGroupTask?) {
    obj.groupTaskResume(task)
  }

  override fun onWait(task: DownloadGroupTask?) {
    obj.groupTaskWait(task)
  }

  override fun onTaskCancel(task: DownloadGroupTask?) {
    obj.groupTaskCancel(task)
  }

  override fun onTaskRunning(task: DownloadGroupTask) {
    obj.groupTaskRunning(task)
  }

  override fun onTaskStart(task: DownloadGroupTask?) {
    obj.groupTaskStart(task)
  }

  override fun onTaskStop(task: DownloadGroupTask?) {
    obj.groupTaskStop(task)
  }

  /**
   * The cast means a listener of any other type throws ClassCastException here, before any event
   * is forwarded.
   */
  override fun setListener(listener: Any) {
    obj = listener as ControllerView
  }
}
