/*
 * A centered dialog that shows an update's message and version name, shows the cancel row only
 * when the update is cancelable, and turns its continue button into a download control. initViews
 * wires cancel to dismiss and calls setVersionInfo. setVersionInfo collects the repository's
 * download state for the update URL only while the lifecycle is at least RESUMED, stopping below
 * that and restarting on return. Each collected state sets the button's text, progress and click
 * action, and those actions call back into the repository to start or resume the download.
 */
package game.hero.ui.element.traditional.page.dialog.update

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.d
import com.blankj.utilcode.util.i0_2
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseCenterDialog
import game.hero.ui.element.traditional.databinding.DialogUpdateInfoBinding
import game.hero.ui.element.traditional.ext.setClickAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pf.UpdateRepository
import app.install.Status
import app.install.UpdateModel

@SuppressLint("ViewConstructor")
class UpdateInfoDialog(
    fragment: Fragment,
    private val info: UpdateModel.UpdateInfo,
) : BaseCenterDialog<DialogUpdateInfoBinding>(fragment) {

    override val contentResId: Int = R.layout.dialog_update_info

    /**
     * Resolved lazily through the fragment's Koin scope, so the lookup happens on first use inside
     * the collector rather than at construction.
     */
    private val updateRepository: UpdateRepository by fragment.inject()

    private fun setVersionInfo(info: UpdateModel.UpdateInfo) {
        viewBinding.clDialogUpdateInfoCancel.isVisible = info.isCancelable
        viewBinding.tvDialogUpdateInfoMsg.text = info.message
        viewBinding.tvDialogUpdateInfoVersion.text = info.versionName
        job.cancel()
        lifecycleScope.launch {
            //active on foreground and cancel on background
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                h_2.l(updateRepository.downloadStateFlow(info.downloadUrl)).onEach { flowValue ->
                    with(viewBinding.btnDialogUpdateInfoContinue) {
                        // Ratio of downloaded to total bytes, for example 25 of 100 gives 0.25. A
                        // null state or a zero in either count yields 0, which also keeps a zero
                        // total out of the division.
                        val progress =
                            if (flowValue == null || flowValue.downloadedBytes == 0L || flowValue.totalBytes == 0L) {
                                0.0f
                            } else {
                                (flowValue.downloadedBytes * 1.0f / flowValue.totalBytes)
                            }
                        // A null state fills the button and offers the update. Clicking starts a
                        // download with the package name, URL, version code and md5.
                        if (flowValue == null) {
                            setProgress(1f).setTextRes(R.string.string_common_apk_can_update)
                                .refresh().setClickAction {
                                    updateRepository.startDownload(
                                        context.packageName, info.downloadUrl, info.versionCode, info.md5
                                    )
                                }
                        } else when (flowValue.status) {
                            Status.Download.Pending,
                            Status.Download.Running -> {
                                // Formats the percentage with two decimals, so 0.25 shows as
                                // "25.00%".
                                val text = String.format(
                                    "%.2f%%", progress * 100
                                )
                                // While pending or running, a click resumes the existing task by
                                // its id instead of starting a new one.
                                setText(text).refresh().setProgressValue(progress).setClickAction {
                                    updateRepository.resumeDownload(flowValue.taskId)
                                }
                            }

                            // the button is left unchanged for these states
                            Status.Installing,
                            Status.Download.Cancelled -> {
                            }

                            // Failed and Paused both keep the partial progress visible and restart
                            // through startDownload with the same arguments as the first download.
                            Status.Download.Failed -> {
                                setTextRes(R.string.string_common_dload_status_failed)
                                    .setProgress(progress).refresh().setClickAction {
                                        updateRepository.startDownload(
                                            context.packageName, info.downloadUrl, info.versionCode, info.md5
                                        )
                                    }
                            }

                            Status.Download.Paused -> {
                                setTextRes(R.string.string_common_status_paused).setProgress(progress).refresh()
                                    .setClickAction {
                                        updateRepository.startDownload(
                                            context.packageName, info.downloadUrl, info.versionCode, info.md5
                                        )
                                    }
                            }

                            // d.n runs on click and also immediately, so every Completed state
                            // that is collected calls it again.
                            Status.Download.Completed -> {
                                setTextRes(R.string.string_common_apk_can_install).setProgress(1f).refresh()
                                    .setClickAction {
                                        d.n(flowValue.filePath)
                                    }
                                d.n(flowValue.filePath)
                            }

                            // These states leave the button exactly as the previous state set it.
                            Status.Download.Idle,
                            is Status.Other.Waiting,
                            is Status.Other.Unknown -> Unit

                            is Status.Other.Installed -> {
                            }
                        }
                    }
                }.launchIn(this)
            }
        }
    }

    /**
     * Wires cancel before binding the version info, so dismiss is available even while the
     * download button is still being set up.
     */
    override fun initViews() {
        viewBinding.btnDialogUpdateInfoCancel.setClickAction {
            dismiss()
        }
        setVersionInfo(info)
    }

    private val job = Job()

    /**
     * Width limit is 80% of the value i0_2.c() returns, truncated to an int. For example, 1000
     * gives 800.
     */
    override val maxWidth: Int
        get() = (i0_2.c() * 0.8).toInt()

    /**
     * Binds to a view that is already inflated rather than inflating a new one.
     */
    override fun createBinding(view: View): DialogUpdateInfoBinding {
        return DialogUpdateInfoBinding.bind(view)
    }
}
