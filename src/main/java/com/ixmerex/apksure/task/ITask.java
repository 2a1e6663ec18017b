/*
 * Contract for a unit of work that reports its status, progress and result, can be paused or
 * resumed, and runs with a context, a Retrofit client and an update listener.
 */
package com.ixmerex.apksure.task;

import android.content.Context;

import com.ixmerex.apksure.flag.Named;
import com.ixmerex.apksure.flag.Progress;
import com.ixmerex.apksure.flag.Status;
import com.ixmerex.apksure.flag.What;
import com.ixmerex.apksure.retrofit.Retrofit;

public interface ITask extends What, Status, Named {
    Progress getProgress();

    int getStatus();

    boolean pause(boolean pause_start, String message);

    boolean execute(Context context, Retrofit retrofit, OnTaskUpdate listener);

    Result getResult();
}
