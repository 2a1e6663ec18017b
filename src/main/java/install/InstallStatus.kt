package install

/** The app update check's answer: up to date, or a newer version to install. */
sealed class InstallStatus {
    object Idle : InstallStatus()
    data class NewVersion(
        val versionCode: Int,
        val versionName: String,
        val content: String,
        val downloadUrl: String,
        val isForce: Boolean,
    ) : InstallStatus()
}
