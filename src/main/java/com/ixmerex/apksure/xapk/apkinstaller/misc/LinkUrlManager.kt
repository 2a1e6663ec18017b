package com.ixmerex.apksure.xapk.apkinstaller.misc

import android.content.Context
import android.widget.Toast
import com.ixmerex.apksure.R
import com.ixmerex.apksure.apk.ApkInstallDialog
import com.ixmerex.apksure.download.CloudApkFile
import com.ixmerex.apksure.download.Data
import com.ixmerex.apksure.task.OnTaskUpdate
import java.io.File

/** Installs downloaded packages behind the store's installing dialog (ApkInstallDialog over LocalApkInstallTask). */
object LinkUrlManager {

    /** An XAPK (or APK) file saved under the downloads folder of its package (Data.getSaveDir(package)). */
    fun installXApkDialog(context: Context, path: String, cb: OnTaskUpdate?) {
        install(context, path, File(path).parentFile?.name, cb)
    }

    /** The base APK of a cloud file with its splits, as the download saved them. */
    fun installSpltsOrigin(context: Context, file: CloudApkFile, cb: OnTaskUpdate?) {
        install(context, Data.getFilePath(file.getmMainApkUrl(), file.packageName), file.packageName, cb)
    }

    private fun install(context: Context, path: String, packageName: String?, cb: OnTaskUpdate?) {
        val dialog = ApkInstallDialog()
        if (dialog.installingFile != null) {
            Toast.makeText(context, R.string.alreadyInstalling, Toast.LENGTH_SHORT).show()
            return
        }
        dialog.install(context, null, path, packageName, cb, "xapk")
    }
}
