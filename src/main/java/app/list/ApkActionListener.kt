package app.list

import app.install.InstallState

/** A view model told when an app's download button changes state. */
interface ApkActionListener {
    fun onBtnStatusChanged(apkId: String, pkgName: String, btnStatus: InstallState)
}
