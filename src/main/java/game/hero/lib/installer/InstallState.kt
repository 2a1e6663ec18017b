package game.hero.lib.installer

/** Where the install that InstallFragment shows stands; ApkInstaller and InstallService move it on. */
sealed class InstallState {
    data class InstallProgress(val progressKind: ProgressKind) : InstallState() {
        sealed class ProgressKind {
            /** Files are being prepared (OBB data copied). */
            object InstallIdle : ProgressKind()

            /** The apk is with the system: by an install intent ([isIntent]) or a PackageInstaller session. */
            data class InstallRunning(val isIntent: Boolean, val pkgName: String) : ProgressKind()
        }
    }

    object InstallDone : InstallState()

    object InstallFailed : InstallState()
}
