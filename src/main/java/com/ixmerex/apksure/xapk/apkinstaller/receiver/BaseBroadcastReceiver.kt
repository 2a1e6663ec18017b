/*
 * Defines the common shape of the receivers: each one supplies register and unregister methods
 * taking a Context, and gets a log tag from the simple name of its runtime class.
 */
package com.ixmerex.apksure.xapk.apkinstaller.receiver

import android.content.BroadcastReceiver
import android.content.Context

abstract class BaseBroadcastReceiver : BroadcastReceiver() {
    protected val logTag by lazy { this.javaClass.simpleName }
    abstract fun register(mContext: Context)
    abstract fun unregister(mContext: Context)
}
