/*
 * Receives a PackageInstaller session's result through the PendingIntent built by ApkInstaller and
 * turns its status into the shared InstallState. If the user must act, it relaunches the system
 * confirmation screen, and on success it emits InstallDone. For any other status, it checks
 * whether the package is actually installed. The service stops itself after handling each start.
 */
package game.hero.lib.installer

import android.app.Service
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.IBinder
import com.blankj.utilcode.util.AppUtils

class InstallService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The superclass's start mode is returned unchanged, because stopSelf below ends the
        // service anyway.
        val result = super.onStartCommand(intent, flags, startId)

        when (
            val status = intent?.getIntExtra(
                PackageInstaller.EXTRA_STATUS,
                // Sentinel when no status was delivered
                -1024
            )
        ) {
            // The system passes its confirmation screen as EXTRA_INTENT, and NEW_TASK is needed
            // because the screen is started from a service.
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                val extraIntent = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        intent?.getParcelableExtra(
                            Intent.EXTRA_INTENT,
                            Intent::class.java
                        )
                    }

                    else -> {
                        @Suppress("DEPRECATION")
                        intent?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                    }
                }
                if (extraIntent != null) {
                    extraIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(extraIntent)
                }
            }

            PackageInstaller.STATUS_SUCCESS -> {
                InstallFragment.stateHolder.installState().tryEmit(InstallState.InstallDone)
            }

            else -> {
                // A failed session may still leave the package installed
                with(InstallFragment.stateHolder) {
                    // Only an InstallRunning state carries a package name, so any other prior
                    // state means failure. A null intent or the -1024 sentinel also ends up in
                    // this branch.
                    val progressKind: InstallState.InstallProgress.ProgressKind? =
                        ((this.installState().value as? InstallState.InstallProgress)?.progressKind)
                    val nextState: InstallState =
                        when (progressKind) {
                            is InstallState.InstallProgress.ProgressKind.InstallRunning -> {
                                when {
                                    // For example, if STATUS_FAILURE arrives but the package is
                                    // found installed, InstallDone is emitted instead of
                                    // InstallFailed.
                                    AppUtils.isAppInstalled(progressKind.pkgName) -> InstallState.InstallDone
                                    else -> InstallState.InstallFailed
                                }
                            }

                            else -> InstallState.InstallFailed
                        }
                    this.installState().tryEmit(nextState)
                }
            }
        }

        stopSelf()
        return result
    }
}
