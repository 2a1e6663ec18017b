package com.ixmerex.apksure.task;

/**
 * Task keeps the latest Result passed to it as update data.
 */
public interface Result {
    // Marker for the result of a task.
}
