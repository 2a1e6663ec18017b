/*
 * Listens for the boot-completed broadcast and logs each action it receives, taking no further
 * action. It can be registered and unregistered against a Context at runtime.
 */
package com.ixmerex.apksure.xapk.apkinstaller.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import com.ixmerex.apksure.xapk.apkinstaller.utils.AppLogger

class BootCompletedBroadcastReceiver : BaseBroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // A null context or action ends handling before logging, so only broadcasts carrying both
        // are logged.
        if (context == null || action == null) {
            return
        }

        AppLogger.d(logTag, action)

        if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
            // Nothing is done on boot completion
        }
    }

    override fun register(mContext: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED)
        mContext.registerReceiver(this, intentFilter)
    }

    override fun unregister(mContext: Context) {
        // The Context passed here should be the one given to register, since the receiver is
        // registered only there.
        mContext.unregisterReceiver(this)
    }
}
