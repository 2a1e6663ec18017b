/*
 * Launches the installer activity with the application context and the given paths. Label, package
 * name and version code come from the apk info when present, or else from the given values.
 */
package game.hero.ui.element.traditional.usecase

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.d_2
import game.hero.lib.installer.InstallActivity

internal class InstallLaunchAction(
    private val apkInfo: d_2.a?,
    private val label: String,
    private val pkgName: String,
    private val versionCode: Long,
    private val permissionPaths: List<String>,
) : () -> Unit {
    override fun invoke() {
        // Each value falls back on its own, whenever apkInfo is null or that getter returns null.
        InstallActivity.launcher.launch(
            Utils.getApp(),
            apkInfo?.b() ?: label,
            apkInfo?.c() ?: pkgName,
            apkInfo?.e()?.toLong() ?: versionCode,
            permissionPaths
        )
    }
}
