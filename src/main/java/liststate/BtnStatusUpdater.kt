package liststate

import app.install.InstallState

/** Told an app's button state as its download or install goes on. */
interface BtnStatusUpdater {
    fun updateBtnStatus(apkId: String, pkgName: String, btnStatus: InstallState)
}
