/*
 * Asked whether a finished task may be reused when an equal task is started again.
 */
package com.ixmerex.apksure.task;

public interface OnResolveRestart {
    boolean onResolveRestart();

}
