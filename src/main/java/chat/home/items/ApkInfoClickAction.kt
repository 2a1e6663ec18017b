/*
 * Click callback that opens the APK detail screen for the apk id of the wrapped info.
 */
package chat.home.items

import app.launch.ApkDetailNavigator
import game.hero.lib.im.entity.ImSimpleApkInfo

internal class ApkInfoClickAction(
    private val info: ImSimpleApkInfo
) : () -> Unit {
    override fun invoke() {
        ApkDetailNavigator.openApkDetail(info.apkId)
    }
}
