/*
 * Shows one install and starts it. The view collects the shared state flow, maps each state to a
 * status text, and shows the open button only when the install is done. A fresh page resets the
 * state to idle and then runs ApkInstaller on IO in a scope that is not tied to the page. The
 * state moves on only through the shared holder, so a page made again later still shows the
 * running install.
 */
package game.hero.lib.installer

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The install page InstallActivity hosts: shows the app's label and the install's state, and hands
 * the files of its arguments (apk and obb paths) to ApkInstaller once. On success it offers to open
 * the app.
 */
class InstallFragment : Fragment(R.layout.fragment_install) {

    /** One install runs at a time; the installer and InstallService report to this holder. */
    class StateHolder {
        /**
         * Starts idle, so a page that reads it before any install shows the idle text.
         */
        private val state = MutableStateFlow<InstallState>(
            InstallState.InstallProgress(InstallState.InstallProgress.ProgressKind.InstallIdle)
        )

        /**
         * Hands out the mutable flow itself, and writers set its value directly.
         */
        fun installState(): MutableStateFlow<InstallState> = state
    }

    companion object {
        /**
         * One holder for the whole process, shared by every page and by the installer side.
         */
        val stateHolder = StateHolder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val pkgName = args.getString("pkgName").orEmpty()
        ViewCompat.requireViewById<TextView>(view, R.id.tvInstallLabel).text =
            getString(R.string.install_label_format, args.getString("label").orEmpty(), args.getString("versionName").orEmpty())
        val statusView = ViewCompat.requireViewById<TextView>(view, R.id.tvInstallStatus)
        val openButton = ViewCompat.requireViewById<Button>(view, R.id.btnInstallOpen)
        openButton.setOnClickListener {
            // If the package has no launch intent, nothing opens, but the page still closes.
            requireContext().packageManager.getLaunchIntentForPackage(pkgName)?.let(::startActivity)
            requireActivity().finish()
        }
        // Tied to the view's lifecycle, so collecting stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            stateHolder.installState().collect { state ->
                statusView.setText(
                    when (state) {
                        is InstallState.InstallProgress -> when (state.progressKind) {
                            is InstallState.InstallProgress.ProgressKind.InstallRunning -> R.string.install_state_running
                            else -> R.string.install_state_idle
                        }
                        InstallState.InstallDone -> R.string.install_state_done
                        InstallState.InstallFailed -> R.string.install_state_failed
                    }
                )
                openButton.isVisible = state == InstallState.InstallDone
            }
        }
        // Only a fresh page starts the install; a recreated one shows the running install's state.
        if (savedInstanceState == null) {
            // Reset first, so a Done or Failed state left by an earlier install is not shown.
            stateHolder.installState().value =
                InstallState.InstallProgress(InstallState.InstallProgress.ProgressKind.InstallIdle)
            // Missing fileList gives an empty list, which is still handed to the installer.
            val files = args.getStringArray("fileList").orEmpty().map(::File)
            // Application context, because the install may outlive this fragment.
            val context = requireContext().applicationContext
            // Not the view's scope, so leaving the page does not cancel the install.
            CoroutineScope(Dispatchers.Main).launch {
                runCatching { withContext(Dispatchers.IO) { ApkInstaller().installFiles(context, pkgName, files) } }
                    .onFailure {
                        Log.w("InstallFragment", "install of $pkgName failed", it)
                        // Only a thrown failure is set here; after a normal return the state is
                        // left to the installer and service.
                        stateHolder.installState().value = InstallState.InstallFailed
                    }
            }
        }
    }
}
