/*
 * Splash screen that only lets the user in once a device id and an OAID are stored. Each onResume
 * checks both values. If either is blank, it asks for storage permission, plus all-files access on
 * Android 11 and later. It then fills the blank values from the OAID, a file on external storage
 * or a new random UUID. After that it runs a three-second countdown while the view model loads
 * auth, then opens the home screen and finishes. The dialog, the permission callback and the
 * settings screen all lead back to the same check, because returning to the activity fires
 * onResume again.
 */
package game.hero.ui.element.traditional.page.splash

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.activity.BaseBindingActivity
import game.hero.ui.element.traditional.databinding.ActivitySplashBinding
import app.launch.HomeLauncher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import java.io.File
import com.lxj.xpopup.XPopup
import java.util.UUID
import splash.SplashUS
import splash.SplashViewModel
import util.AppScope

class LauncherActivity : BaseBindingActivity<ActivitySplashBinding>() {
    private val glideManager by lazy { Glide.with(this) }

    override fun getBindingInflater(): (LayoutInflater) -> ActivitySplashBinding = ActivitySplashBinding::inflate

    @OptIn(InternalMavericksApi::class)
    private val viewModel: SplashViewModel by lifecycleAwareLazy(this) {
        MavericksViewModelProvider.get(
            SplashViewModel::class.java,
            SplashUS::class.java,
            ActivityViewModelContext(this, intent.extras?.get("mavericks:arg")),
            SplashViewModel::class.java.name
        )
    }
    /**
     * The user must choose a button because back and outside taps are disabled. Confirm runs
     * requestStoragePermission and cancel finishes the activity.
     */
    private val permissionDialog by lazy {
        val title = StringUtils.getString(R.string.string_splash_permission_title)
        val msg = StringUtils.getString(R.string.string_splash_permission_msg)
        val cancel = StringUtils.getString(R.string.string_splash_permission_cancel)
        val confirm = StringUtils.getString(R.string.string_splash_permission_continue)
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                title, msg, cancel, confirm, { requestStoragePermission() }, { finishAfterTransition() }, false
            )
    }
    /**
     * Insertion-ordered set of Glide targets that onDestroy clears. Adding the same target twice
     * keeps one entry.
     */
    private val pendingDownloads by lazy { LinkedHashSet<Target<File>>() }

    override fun initData() {

    }

    override fun initListeners() {
    }

    /**
     * Finishes only when more than one activity is in ActivityUtils's list, so a splash at the
     * root of the stack stays.
     */
    override fun finishIfNotRoot() {
        if (ActivityUtils.getActivityList().size > 1) finishAfterTransition()
    }

    // Child of the lifecycle job, so the countdown stops with the activity
    private val countdownScope by lazy {
        val parentJob = lifecycleScope.coroutineContext.job
        // Because it is a SupervisorJob, a failing child does not cancel the scope. startCountDown
        // reads its children to tell whether a countdown is running.
        SupervisorJob(parentJob)
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingDownloads.forEach { glideManager.clear(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, including the return from the system permission prompt or
        // the settings screen.
        checkPermissionsAndProceed()
    }

    private fun checkPermissionsAndProceed() {
        val storedId = AppScope.getDeviceId(application)
        val storedOaid = AppScope.getOaid()

        // When both ids are already stored, the permission flow is skipped entirely.
        if (storedId.isNotBlank() && storedOaid.isNotBlank()) {
            proceedToMain()
            return
        }

        if (PermissionUtils.isGranted(PermissionConstants.STORAGE) && hasStorageAccess()) {
            ensureDeviceIdentity()
        } else if (!permissionDialog.isShow) {
            permissionDialog.show()
        }
    }

    private fun ensureDeviceIdentity() {
        var deviceId = AppScope.getDeviceId(application)
        var oaid = AppScope.getOaid()

        if (deviceId.isBlank() || oaid.isBlank()) {
            val legacyCodeLog = File(PathUtils.getExternalStoragePath(), ".ssrid")
            val legacyId = if (legacyCodeLog.exists()) legacyCodeLog.readText() else ""

            // Example: the OAID is blank and the file holds "abc", so finalId is "abc". With the
            // OAID "x" set instead, finalId is "x" whatever the file holds.
            val finalId = when {
                oaid.isNotBlank() -> oaid
                legacyId.isNotBlank() -> legacyId
                else -> "1_" + UUID.randomUUID().toString()
            }

            updateStoredIds(finalId, deviceId, oaid)

            // The file is written when it is missing or holds another value, so it ends up holding
            // finalId.
            if (legacyId != finalId) {
                writeDeviceId(finalId, legacyCodeLog)
            }
        }

        proceedToMain()
    }

    private fun proceedToMain() {
        startCountDown()
        viewModel.loadAuth()
    }

    private fun hasStorageAccess(): Boolean {
        // All-files access only exists from Android 11 (R). Below that, the runtime STORAGE grant
        // is enough.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            true
        }
    }

    private fun finishSplash() {
        HomeLauncher.open()
        finishAfterTransition()
    }

    private fun openStorageSettingsOrProceed() {
        if (hasStorageAccess()) {
            ensureDeviceIdentity()
        } else {
            // Sends the user to this package's all-files access screen. When they come back,
            // onResume runs the check again.
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        }
    }

    private fun requestStoragePermission() {
        if (PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
            openStorageSettingsOrProceed()
        } else {
            PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback { granted, _, deniedForever, _ ->
                    when {
                        granted -> openStorageSettingsOrProceed()
                        // A permanent denial can only be undone in the app's details settings. Any
                        // other denial reruns the check, which shows the dialog again.
                        deniedForever.isNotEmpty() -> PermissionUtils.launchAppDetailsSettings()
                        else -> checkPermissionsAndProceed()
                    }
                }
                .request()
        }
    }

    private fun updateStoredIds(finalId: String, deviceId: String, oaid: String) {
        // Only blank values are replaced, so an existing id is kept even when it differs from
        // finalId.
        if (deviceId.isBlank()) AppScope.setDeviceId(finalId)
        if (oaid.isBlank()) AppScope.setOaid(finalId)
    }

    private fun writeDeviceId(id: String, file: File) {
        if (!file.exists()) file.createNewFile()
        file.writeText(id)
    }

    private fun startCountDown() {
        // Skips when a countdown coroutine is still a child of countdownScope, so repeated resumes
        // do not start a second timer.
        if (countdownScope.children.count() > 0) return

        lifecycleScope.launch(countdownScope) {
            repeat(3) {
                // For it equal to 0, 1 and 2 this shows "2", "1" and "0", one second each, then
                // finishSplash runs after about three seconds.
                binding.tvSplashLastSecond.setText("${2 - it}")
                delay(1000)
            }
            finishSplash()
        }
    }
}
