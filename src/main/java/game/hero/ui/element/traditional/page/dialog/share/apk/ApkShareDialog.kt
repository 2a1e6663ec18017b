/*
 * A bottom dialog that shares an apk's text through the system share sheet, the clipboard or chat
 * sessions, and offers report and, for members, manage actions. The caller sets the id with
 * withApkId before the dialog is shown. onShow then builds the bottom buttons and, once the
 * lifecycle is resumed, the chat session list. Every share action goes through doWithShareText,
 * which reads the text from ApkRepository under one shared job. Report and manage go through
 * dismissWith and hand the id to the caller's blocks.
 */
package game.hero.ui.element.traditional.page.dialog.share.apk

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanritra.api.CSDKSession
import com.fondesa.recyclerviewdivider.dividerBuilder
import game.hero.lib.im.ImManager
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogCommonShareBinding
import game.hero.ui.element.traditional.ext.addTo
import game.hero.ui.element.traditional.ext.setSafeClickListener
import game.hero.ui.element.traditional.page.dialog.share.ShareButtonModel
import game.hero.ui.element.traditional.page.dialog.share.ShareImModel
import j2.UserType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import s2.ApkRepository
import l3.UserRepository2

/**
 * 通用分享弹窗
 *
 * [manageApkBlock] 管理apk block
 * [reportBlock] 举报 block
 * [sendShareToImBlock] 发送分享消息 block
 * */
@SuppressLint("ViewConstructor")
class ApkShareDialog(
    fragment: Fragment,
    private val manageApkBlock: (apkId: String) -> Unit,
    private val reportBlock: (apkId: String) -> Unit,
    private val sendShareToImBlock: (session: CSDKSession, shareText: String) -> Unit,
    private val shareToImMoreBlock: (shareText: String) -> Unit,
) : BaseBottomDialog<DialogCommonShareBinding>(fragment) {

    /**
     * Null until withApkId sets it; while it is null, every share, report and manage click does
     * nothing.
     */
    private var apkId: String? = null

    /**
     * Resolved lazily from the host fragment's Koin scope on first access.
     */
    private val imManager: ImManager by fragment.inject()
    private val apkRepository: ApkRepository by fragment.inject()
    private val userRepository: UserRepository2 by fragment.inject()

    //加载分享文案的协程
    private val loadShareTextJob by lazy { SupervisorJob(lifecycleScope.coroutineContext.job) }


    /**
     * Loads the share text for the current id and passes it to block on the lifecycle scope.
     */
    private fun doWithShareText(block: (shareText: String) -> Unit) {
        // The id is read before launching, so a later withApkId does not change the text used for
        // this click.
        val currentApkId = this.apkId ?: return
        // A click while an earlier load is still active is dropped, not queued, so rapid taps
        // trigger one load.
        if (loadShareTextJob.children.any { it.isActive }) return
        // Launching under loadShareTextJob makes each load a child that the check above can see.
        // Being a supervisor, that job is not cancelled when one load fails.
        lifecycleScope.launch(loadShareTextJob) {
            // Only the first value the flow emits is used.
            val shareText = apkRepository.getShareText(currentApkId).first()
            block(shareText)
        }
    }

    /**
     * Runs on each show, so the button list reflects the user's type at that moment.
     */
    private fun initBottomBtns() {
        val buttons: MutableList<ShareButtonModel> = mutableListOf()
        ShareButtonModel().titleArgs(R.string.string_dialog_share_btn1).titleRes(R.string.string_dialog_share_btn1).iconRes(R.drawable.ic_share_dialog_share).onClick {
            doWithShareText { shareText ->
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText)
                // A null chooser title leaves the system default in place.
                context.startActivity(Intent.createChooser(intent, null))
            }
        }.addTo(buttons)
        ShareButtonModel().titleArgs(R.string.string_dialog_share_btn2).titleRes(R.string.string_dialog_share_btn2).iconRes(R.drawable.ic_share_dialog_copy).onClick {
            doWithShareText { shareText ->
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, shareText))
            }
        }.addTo(buttons)
        ShareButtonModel().titleArgs(R.string.string_dialog_share_btn3).titleRes(R.string.string_dialog_share_btn3).iconRes(R.drawable.ic_share_dialog_report).onClick {
            dismissWith { apkId?.also(reportBlock) }
        }.addTo(buttons)
        // The manage button is added only when the current user type is MEMBER.
        if (userRepository.getCurrentUser().type == UserType.MEMBER) {
            ShareButtonModel().titleArgs(R.string.string_dialog_share_btn4).titleRes(R.string.string_dialog_share_btn4).iconRes(R.drawable.ic_common_setting).onClick {
                dismissWith { apkId?.also(manageApkBlock) }
            }.addTo(buttons)
        }
        viewBinding.rvDialogCommonShareBtn.setModels(buttons)
    }

    override fun initListeners() {
        super.initListeners()
        //关闭按钮
        viewBinding.btnDialogCommonShareClose.setSafeClickListener { dismiss() }
        //列表间距
        context.dividerBuilder().asSpace().size(48, 3).build().also { decoration ->
            decoration.addTo(viewBinding.rvDialogCommonShareIm)
            // The same spacing decoration is shared by both lists.
            decoration.addTo(viewBinding.rvDialogCommonShareBtn)
        }
    }

    /**
     * Blocks run in order on each show: bottom buttons first, then the chat list.
     */
    private val beforeShowBlockList by lazy {
        mutableListOf<() -> Unit>(
            { initBottomBtns() },
            { initImBtn() }
        )
    }

    override fun onShow() = beforeShowBlockList.forEach { it.invoke() }


    private fun initImBtn() {
        // The block waits until the lifecycle is at least RESUMED before it runs.
        lifecycleScope.launchWhenResumed {
            // Sessions and their models are built on the Default dispatcher. setModels below then
            // runs back on the scope's own context.
            val im = withContext(Dispatchers.Default) {
                val models: MutableList<ShareImModel> = mutableListOf()
                imManager.getShareSessions().forEach { session ->
                    models.add(ShareImModel().session(session).onClick {
                        doWithShareText { shareText -> sendShareToIm(session, shareText) }
                    })
                }
                // A trailing model with no session passes the text to shareToImMoreBlock.
                models.add(ShareImModel().onClick { doWithShareText(shareToImMoreBlock) })
                models
            }
            viewBinding.rvDialogCommonShareIm.setModels(im)
        }
    }

    private fun sendShareToIm(session: CSDKSession, shareText: String) {
        sendShareToImBlock.invoke(session, shareText)
    }

    override val layoutRes = R.layout.dialog_common_share

    override fun createViewBinding(view: View) = DialogCommonShareBinding.bind(view)

    /**
     * Returns this so the call can be chained before showing. Passing null disables the id-based
     * actions.
     */
    fun withApkId(apkId: String?): ApkShareDialog {
        this.apkId = apkId
        return this
    }

}
