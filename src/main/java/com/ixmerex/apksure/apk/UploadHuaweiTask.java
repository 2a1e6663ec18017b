/*
 * Holds one progress entry per sub-task; getDone re-sums their done bytes into done on every call.
 */
package com.ixmerex.apksure.apk;

import java.util.Arrays;
import java.util.List;

public class UploadHuaweiTask  {
    long done = 0;
    List<UploadHuaweiSubTask> subTasks;

    UploadHuaweiTask(int subTaskCount) {
        // Arrays.asList gives a fixed-size list whose slots start null; fill it with set, because
        // add throws.
        this.subTasks = Arrays.asList(new UploadHuaweiSubTask[subTaskCount]);
    }

    public long getDone() {
        done = 0;
        for (int i = 0; i < subTasks.size(); i++) {
            UploadHuaweiSubTask t = subTasks.get(i);
            done += t.done;
        }
        return done;
    }
}
