/*
 * Single-method callback that reports a service connection change with its Context, ComponentName
 * and IBinder.
 */
package com.ixmerex.apksure.api;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

public interface OnServiceConnectChange {
    void onServiceConnectChange(Context context, ComponentName componentName, IBinder iBinder);
}
