/*
 * A bottom-anchored dialog that lets the user pick an APK from either a local list or a remote
 * search, mirroring a MessageSelectApkVM's state into its views. On creation it wires the close
 * button, seeds the filter field from the VM's current state, and collects the state flow to
 * toggle the two source buttons and keep the filter text in step. Each edit of the filter field is
 * reported back to the VM. The search IME action forces an immediate refresh, and the source
 * buttons switch the VM between local and remote. Show and dismiss slide the dialog from and to
 * the bottom.
 */
package game.hero.ui.element.traditional.page.message.apk

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import game.hero.data.entity.ApkInfo
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogMessageSelectApkBinding
import game.hero.ui.element.traditional.ext.setSafeClickListener
import game.hero.ui.element.traditional.ext.setTextSafely
import game.hero.ui.holder.impl.message.apk.MessageSelectApkVM
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class MessageApkSelectDialog(
    private val fragment: Fragment,
    private val vm: MessageSelectApkVM,
    private val onLocalSelect: (info: ApkInfo) -> Unit,
    private val onRemoteSelect: (info: SearchApkInfo) -> Unit,
) : BaseDialog<DialogMessageSelectApkBinding>(
    fragment = fragment,
    layout = R.layout.dialog_message_select_apk,
    gravity = Gravity.BOTTOM,
) {


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        viewBinding.btnDialogMessageSelectApkClose.setSafeClickListener {
            dismiss()
        }
        // Runs once, after the lifecycle reaches resumed, to fill the filter field from a single
        // snapshot of the VM's state.
        lifecycleScope.launchWhenResumed {
            val initState = vm.awaitState()
            viewBinding.etDialogMessageSelectApkFilter.setTextSafely(initState.filterWords)
        }
        // Two child coroutines collect the same flow independently, so button toggling and filter
        // syncing never wait on each other; collectLatest abandons handling of a value once a
        // newer one arrives.
        lifecycleScope.launchWhenResumed {
            vm.stateFlow().apply {
                launch {
                    // Only one of the two source buttons is enabled at a time
                    map { it.showLocal }.collectLatest { showLocal ->
                        viewBinding.btnDialogMessageSelectApkLocal.isEnabled = !showLocal
                        viewBinding.btnDialogMessageSelectApkRemote.isEnabled = showLocal
                    }
                }
                launch {
                    // Rewrites the field on every emission so it always shows the VM's current
                    // filter words.
                    map { it.filterWords }.collectLatest { filterWords ->
                        viewBinding.etDialogMessageSelectApkFilter.setTextSafely(filterWords)
                    }
                }
            }

        }
        viewBinding.etDialogMessageSelectApkFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Fires on every edit, keystrokes included; a null Editable passes null to the VM.
                vm.updateFilterWords(editable?.toString())
            }
        })
        // Only the search action is consumed: it refreshes right away and hides the keyboard,
        // while other actions return false so default handling still runs.
        viewBinding.etDialogMessageSelectApkFilter.setOnEditorActionListener { v, actionId, event ->
            val handled = actionId == EditorInfo.IME_ACTION_SEARCH
            if (handled) {
                vm.cancelDelayAndRefresh()
            }
            if (handled) {
                KeyboardUtils.hideSoftInput(v)
            }
            handled
        }
        viewBinding.btnDialogMessageSelectApkLocal.setSafeClickListener {
            // 配置本地
            vm.setShowLocal(true)
        }
        viewBinding.btnDialogMessageSelectApkRemote.setSafeClickListener {
            // 配置远程
            vm.setShowLocal(false)
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        // Slides the content out toward the bottom edge, matching the dialog's bottom gravity.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        // Slides the content in from the bottom edge on show.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun createBinding(view: View): DialogMessageSelectApkBinding {
        // Binds the already inflated dialog_message_select_apk view instead of inflating a new
        // one.
        return DialogMessageSelectApkBinding.bind(view)
    }

}
