/*
 * Asked after a task finishes whether it should be dropped from the task list.
 */
package com.ixmerex.apksure.task;

public interface OnResolveRemove {
    boolean onResolveRemove();
}
