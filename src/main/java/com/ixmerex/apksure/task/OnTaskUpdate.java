/*
 * Callback that receives each task update with its status, flag, message, task and attached data.
 */
package com.ixmerex.apksure.task;

import com.ixmerex.apksure.flag.Status;
import com.ixmerex.apksure.flag.What;

public interface OnTaskUpdate extends What, Status {
    void onTaskUpdated(int status, int flag, String message, ITask task, Object data);
}
