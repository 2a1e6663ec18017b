/*
 * Constructing the helper registers one low-importance notification channel on Android O and
 * later; the system NotificationManager and the app-icon bitmap are each resolved once, on first
 * read.
 */
package com.ixmerex.apksure.xapk.apkinstaller.utils.notfiy

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import com.ixmerex.apksure.xapk.apkinstaller.utils.AppUtils

class NotifyHelper(val mContext: Context) {
    val notificationManager: NotificationManager by lazy {
        (mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }

    /**
     * Computed only when first read, then cached for this helper's lifetime.
     */
    val notificationIcon: Bitmap by lazy {
        AppUtils.getAppIcon(mContext.packageManager, mContext.applicationInfo)
    }

    init {
        // Channels exist only from API 26; older versions register nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                IdentifierUtils.getNotificationChannelId(),
                IdentifierUtils.getNotificationChannelName(),
                NotificationManager.IMPORTANCE_LOW
            ).also {
                it.setShowBadge(true)
                it.enableLights(true)
                it.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
                it.setBypassDnd(true)
            }
            // On API 26 and up, this forces the lazy manager lookup during construction.
            notificationManager.createNotificationChannel(mChannel)
        }
    }
}
