/*
 * Notifies the auth service once share-APK info has loaded; a null item triggers nothing.
 */
package app.message.repository

import app.install.ShareApkInfo
import util.AppScope

/** 加载到分享安装包信息后发出通知 */
private suspend fun onUserShareApkLoaded(item: ShareApkInfo?) {
    if (item != null) {
        AppScope.authService.notifyShareApkLoaded()
    }
}
