/*
 * Listens at runtime for broadcasts about packages being installed, replaced or removed, and
 * passes the package name to one optional listener. A caller sets the listener, calls register
 * with a Context, and later calls unregister with the same Context. onReceive takes the package
 * name from the intent's data URI and logs it. It then calls onInstall for additions and onRemove
 * for removals, while replacements are only logged.
 */
package com.ixmerex.apksure.xapk.apkinstaller.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import com.ixmerex.apksure.xapk.apkinstaller.utils.AppLogger

class AppInstallBroadcastReceiver : BaseBroadcastReceiver() {

    interface AppStatusChangeLister {
        fun onInstall(packName: String)
        fun onRemove(packName: String)
    }

    /**
     * Holds at most one listener, and a later set call replaces the earlier one; while it is null,
     * broadcasts are only logged.
     */
    private var appStatusChangeLister: AppStatusChangeLister? = null

    fun setAppStatusChangeLister(appStatusChangeLister: AppStatusChangeLister) {
        this.appStatusChangeLister = appStatusChangeLister
    }

    override fun register(mContext: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a "package:" data URI, so without this scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package")
        mContext.registerReceiver(this, intentFilter)
    }

    override fun unregister(mContext: Context) {
        mContext.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with no action, or with no package name in their data, are dropped before
        // logging.
        if (intent?.action == null || intent.data?.schemeSpecificPart == null) {
            return
        }

        AppLogger.d(
            logTag,
            "${intent.action}-->${intent.data?.schemeSpecificPart}"
        )

        if (TextUtils.equals(Intent.ACTION_PACKAGE_ADDED, intent.action)) {
            intent.data?.schemeSpecificPart?.apply {
                appStatusChangeLister?.onInstall(this)
            }

        } else if (TextUtils.equals(Intent.ACTION_PACKAGE_REPLACED, intent.action)) {
            // A replaced package needs no callback
        } else if (TextUtils.equals(Intent.ACTION_PACKAGE_REMOVED, intent.action)) {
            intent.data?.schemeSpecificPart?.apply {
                appStatusChangeLister?.onRemove(this)
            }
        }
    }
}
