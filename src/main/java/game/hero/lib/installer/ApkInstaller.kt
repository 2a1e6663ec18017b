/*
 * Installs a game's downloaded files. installFiles first copies the .obb files into the package's
 * OBB folder, then installs the .apk files. A single APK goes through the system install intent,
 * and several go through one PackageInstaller session. Each path writes an InstallState to
 * InstallFragment's shared holder, and a session's result reaches InstallService through a
 * PendingIntent.
 */
package game.hero.lib.installer

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import com.blankj.utilcode.util.IntentUtils
import java.io.File

class ApkInstaller {

    private fun installApks(context: Context, pkgName: String, list: List<File>) {
        // The single-APK path marks InstallRunning with true, while the session path below marks
        // it with false.
        if (list.size == 1) {
            InstallFragment.stateHolder.installState().value = InstallState.InstallProgress(
                InstallState.InstallProgress.ProgressKind.InstallRunning(
                    true,
                    pkgName,
                )
            )
            // The only caller passes an .apk-only list, so this return is just a guard.
            val file = list.firstOrNull { it.extension == "apk" } ?: return
            context.startActivity(IntentUtils.getInstallAppIntent(file))
            return
        }
        InstallFragment.stateHolder.installState().value = InstallState.InstallProgress(
            InstallState.InstallProgress.ProgressKind.InstallRunning(
                false,
                pkgName,
            )
        )
        val packageInstaller = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(
            PackageInstaller.SessionParams.MODE_FULL_INSTALL
        )
        params.setInstallLocation(PackageInfo.INSTALL_LOCATION_AUTO)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.setInstallReason(PackageManager.INSTALL_REASON_USER)
        }
        // Each file is streamed into the session under its own name and full length, and fsync
        // flushes it before the stream closes. commit then submits all files as one install.
        packageInstaller.openSession(packageInstaller.createSession(params))
            .use { session ->
                list.forEach { file ->
                    session.openWrite(file.name, 0, file.length()).use { outputStream ->
                        file.inputStream().use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                        session.fsync(outputStream)
                    }
                }
                val intent = Intent(context, InstallService::class.java)
                // Android 12 and later require a mutability flag, and FLAG_MUTABLE lets the system
                // add the status extras that InstallService reads.
                val pendingIntent = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        PendingIntent.getService(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_MUTABLE
                        )
                    }

                    else -> {
                        @Suppress("UnspecifiedImmutableFlag")
                        PendingIntent.getService(context, 0, intent, 0)
                    }
                }
                session.commit(pendingIntent.intentSender)
            }
    }

    private fun copyObbs(context: Context, pkgName: String, list: List<File>) {
        InstallFragment.stateHolder.installState().value = InstallState.InstallProgress(
            InstallState.InstallProgress.ProgressKind.InstallIdle
        )
        // obbDir is this app's own folder under the shared OBB root, so its parent holds one
        // folder per package.
        val obbParent = context.obbDir.parentFile
        val pkgObbDir = File(obbParent, pkgName).also { it.mkdirs() }
        for (obb in list) {
            // For example, main.1.apkssr.obb for package com.x becomes main.1.com.x.obb, and an
            // existing copy is overwritten.
            val newName = obb.name.replace("apkssr", pkgName)
            val newObb = File(pkgObbDir, newName).also { it.parentFile?.mkdirs() }
            obb.copyTo(newObb, overwrite = true)
        }
    }

    suspend fun installFiles(context: Context, pkgName: String, fileList: List<File>) {
        copyObbs(
            context,
            pkgName,
            list = fileList.filter { file -> file.extension == "obb" },
        )
        installApks(
            context,
            pkgName,
            list = fileList.filter { file -> file.extension == "apk" },
        )
    }

    private companion object
}
