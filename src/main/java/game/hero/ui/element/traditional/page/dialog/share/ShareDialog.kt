/*
 * Shows a bottom-anchored dialog of share actions that slides in from and out to the bottom: share
 * the text through a system share intent, copy it to the clipboard, report, and, for managers, a
 * manage entry. Callers set it up through chained setters that each return the dialog. The share
 * text and report arguments are read only when a button is clicked, so their latest values are
 * used. Changing the manager flag rebuilds the button list.
 */
package game.hero.ui.element.traditional.page.dialog.share

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.fondesa.recyclerviewdivider.h_2
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogShareBinding
import game.hero.ui.element.traditional.ext.onClick
import game.hero.ui.holder.impl.report.apk.ReportApkArgs
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ShareDialog(
    fragment: Fragment,
    private val manageApkBlock: () -> Unit,
    private val reportBlock: (ReportApkArgs) -> Unit,
) : BaseDialog<DialogShareBinding>(fragment, R.layout.dialog_share, Gravity.BOTTOM) {
    /**
     * Wraps the view the base dialog has already inflated from the dialog layout, so nothing is
     * inflated here.
     */
    override fun bindViewBinding(view: View): DialogShareBinding {
        return DialogShareBinding.bind(view)
    }

    override fun onInitView() {
        super.onInitView()

        viewBinding.btnDialogShareClose.onClick {
            dismiss()
        }
        viewBinding.rvDialogShare.addItemDecoration(h_2.b(context).t(74, 3).c(0).b())

        // The first build uses whatever manager flag is set when the view is initialised; later
        // changes come through setIsManager.
        updateModels()
    }

    override fun createShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun createDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    /**
     * Stays null until setReportApkArgs is called; while it is null the report button's click does
     * nothing.
     */
    private var reportApkArgs: ReportApkArgs? = null

    fun setReportApkArgs(reportApkArgs: ReportApkArgs): ShareDialog {
        this.reportApkArgs = reportApkArgs
        return this
    }

    private var isManager = false

    fun setIsManager(isManager: Boolean): ShareDialog {
        // The list is rebuilt only when the flag really changes, so setting the same value twice
        // costs no rebuild.
        if (this.isManager != isManager) {
            this.isManager = isManager
            updateModels()
        }
        return this
    }

    /**
     * Starts empty; the share and copy actions read it at click time, not when the buttons are
     * built.
     */
    private var shareContent: String = ""

    fun setShareContent(shareContent: String): ShareDialog {
        this.shareContent = shareContent
        return this
    }

    /**
     * Each button has a fixed id from 1 to 4, which keeps it distinct from the others across
     * rebuilds, for example when the manage button is added or removed.
     */
    private fun updateModels() = viewBinding.rvDialogShare.withModels {
        add(ShareButtonModel().also {
            it.id(1L)
            it.icon(R.drawable.ic_share_dialog_share)
            it.text(R.string.string_dialog_share_btn1)
            it.clickListener {
                runAction {
                    // Builds a text-sharing intent from the current share text and starts it as an
                    // activity.
                    ActivityUtils.startActivity(IntentUtils.getShareTextIntent(shareContent))
                }
            }
        })
        add(ShareButtonModel().also {
            it.id(2L)
            it.icon(R.drawable.ic_share_dialog_copy)
            it.text(R.string.string_dialog_share_btn2)
            it.clickListener {
                runAction {
                    ClipboardUtils.copyText(shareContent)
                    ToastUtils.T(R.string.string_common_copy_success)
                }
            }
        })
        add(ShareButtonModel().also {
            it.id(3L)
            it.icon(R.drawable.ic_share_dialog_report)
            it.text(R.string.string_dialog_share_btn3)
            it.clickListener {
                runAction {
                    // The report callback receives the stored arguments, but only if they have
                    // been set.
                    reportApkArgs?.let { it1 -> reportBlock(it1) }
                }
            }
        })
        // The manage entry is only offered to managers
        if (isManager) {
            add(ShareButtonModel().also {
                it.id(4L)
                it.icon(R.drawable.ic_common_setting)
                it.text(R.string.string_dialog_share_btn4)
                it.clickListener {
                    runAction {
                        manageApkBlock()
                    }
                }
            })
        }
    }
}
