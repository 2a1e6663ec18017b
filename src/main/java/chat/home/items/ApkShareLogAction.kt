/*
 * Opens the detail page for the shared APK by passing its apkInfo.apkId to ApkDetailNavigator when
 * invoked.
 */
package chat.home.items

import game.hero.ui.holder.impl.chat.home.ChatMessage
import app.launch.ApkDetailNavigator

class ApkShareLogAction(private val apkShare: ChatMessage.ApkShareMessage) : () -> Unit {

    override fun invoke() {
        ApkDetailNavigator.openApkDetail(
            apkShare.apkInfo.apkId
        )
    }
}
