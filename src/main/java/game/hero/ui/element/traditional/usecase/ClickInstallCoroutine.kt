/*
 * Handles an install click for an APK status. It gets the download paths the view model holds for
 * the package and version, then takes the smallest of those files that still exists. When that
 * file's values differ from the status, it records the new version. It then starts the installer,
 * first asking for storage permission when any path contains "obb".
 */
package game.hero.ui.element.traditional.usecase

import android.Manifest
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.e1_2
import game.hero.data.entity.ShowStatus
import game.hero.lib.installer.R
import game.hero.ui.holder.impl.apk.ApkShowStatusViewModel
import java.io.File
import kotlin.text.contains
import permission.PermissionRequestBuilder

internal class ClickInstallCoroutine(
    private val status: ShowStatus,
    private val useCase: ApkShowStatusClickUseCase,
) {
    suspend operator fun invoke() {
        // Throws ClassCastException unless status is an ApkInfoHolder; the cast also smart-casts
        // status for the property reads that follow.
        val apkId = (status as ShowStatus.ApkInfoHolder).apkId
        val pkgName = status.pkgName
        val versionCode = status.versionCode
        val versionName = status.versionName
        val label = status.label
        val vm: ApkShowStatusViewModel = ApkShowStatusClickUseCase.getViewModelBlock(useCase)()
        val paths: List<String> = vm.fetchDownPaths(pkgName, versionCode)
        // Info of the smallest downloaded file that still exists, if any
        val apkInfo: d_2.a? = paths.map { File(it) }
            .filter { file -> file.exists() }
            .minByOrNull { file -> file.length() }
            ?.let { file -> d_2.b(file) }
        // f() must be non-null here because it is later passed with !!; e.g. versionCode 12 and
        // e() 13 calls updateVersion with 12 as the old code and 13 as the new one.
        if (apkInfo != null && apkInfo.f() != null && (apkInfo.e().toLong() != versionCode || apkInfo.f() != versionName)) {
            val vm2: ApkShowStatusViewModel = ApkShowStatusClickUseCase.getViewModelBlock(useCase)()
            vm2.updateVersion(apkId, versionCode, versionName, apkInfo.e().toLong(), apkInfo.f()!!)
        }
        // The action is built once and runs either directly or from the permission callback; with
        // apkInfo null it uses the status label, package name and version code.
        val launchInstall = InstallLaunchAction(apkInfo, label, pkgName, versionCode, paths)
        // OBB data needs storage permission before installing
        if (paths.any { it.contains("obb") }) {
            // A path containing "obb" anywhere, even in a folder name, leads to this request.
            val permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionRequestBuilder.from(ApkShowStatusClickUseCase.getFragment(useCase))
                .a(permissions)
                .n { scope, deniedList -> scope.d(deniedList, e1_2.d(R.string.install_dialog_tip_permission_storage), e1_2.d(R.string.install_dialog_permission_btn_allow), e1_2.d(R.string.install_dialog_permission_btn_deny)) }
                .p { scope, deniedList -> scope.d(deniedList, e1_2.d(R.string.install_dialog_tip_permission_forward), e1_2.d(R.string.install_dialog_permission_btn_allow), e1_2.d(R.string.install_dialog_permission_btn_deny)) }
                .r { allGranted, _, _ -> if (allGranted) launchInstall() }
        } else {
            launchInstall()
        }
    }
}
