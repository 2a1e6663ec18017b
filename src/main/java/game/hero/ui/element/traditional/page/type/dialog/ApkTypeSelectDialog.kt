/*
 * Shows a bottom dialog for picking type filters on a game tab and an app tab, with the choice
 * kept in ApkTypeSelectVM. onCreate sets up a ViewPager2 of filter pages and collects the VM state
 * as a page index: 0 for game, 1 for app. Each change of index moves the pager and switches which
 * tab is enabled. Tab clicks call changeTab and reset calls reset. Confirm awaits the state,
 * dismisses the dialog, then passes isGame and the selected groups to the callback.
 */
package game.hero.ui.element.traditional.page.type.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.b
import com.blankj.utilcode.util.i0_2
import entity.ApkTypeGroup
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogApkTypeSelectBinding
import game.hero.ui.element.traditional.ext.configure
import game.hero.ui.element.traditional.ext.onClick
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import viewmodel.ApkTypeSelectVM

/**
 * The fragment is used both as the dialog host and as the owner of the pager adapter; confirm
 * receives the game flag and the chosen groups.
 */
@SuppressLint("ViewConstructor")
class ApkTypeSelectDialog(
    private val fragment: Fragment,
    private val apkTypeSelectVM: ApkTypeSelectVM,
    private val confirm: (Boolean, List<ApkTypeGroup>) -> Unit
) : BaseBottomDialog<DialogApkTypeSelectBinding>(fragment) {

    // Sets the enabled state of the flow and of every view it references
    private fun Flow.disabledInContainer(enabled: Boolean) {
        isEnabled = enabled
        val root = viewBinding.root
        // A Flow helper only references views by id and does not contain them, so each referenced
        // view is looked up in the root and updated on its own.
        referencedIds.map { root.findViewById<View>(it) }
            .forEach { it.isEnabled = enabled }
    }

    override fun onCreate() {
        viewBinding.vp2DialogIndexTypeSelectr.apply {
            adapter = ApkTypeFilterPagerAdapter(fragment)
            configure()
        }
        // distinctUntilChanged means the pager and the tabs are updated only when the tab changes,
        // not on every state emission.
        apkTypeSelectVM.stateFlow.map { if (!it.isGame) 1 else 0 }
            .distinctUntilChanged()
            .onEach { index ->
                viewBinding.vp2DialogIndexTypeSelectr
                    .setCurrentItem(index, true)

                // The tab of the page being shown is disabled and the other tab is enabled. For
                // example, index 1 (app) enables the game tab and disables the app tab.
                viewBinding.flowDialogIndexTypeSelectrTabGame
                    .disabledInContainer(index == 1)

                viewBinding.flowDialogIndexTypeSelectrTabApp
                    .disabledInContainer(index == 0)
            }.launchIn(lifecycleScope)

        viewBinding.btnDialogIndexTypeSelectrReset.onClick { apkTypeSelectVM.reset() }
        viewBinding.btnDialogIndexTypeSelectrConfirm.onClick {
            //在协程中处理数据
            lifecycleScope.launch {
                // One state snapshot supplies both isGame and the selected groups, so the two
                // values passed to confirm match.
                val state = apkTypeSelectVM.awaitState()
                dismissWith {
                    //通知回调
                    val list = apkTypeSelectVM.getSelectedGroups(state)
                    confirm.invoke(state.isGame, list)
                }
            }
        }
        viewBinding.flowDialogIndexTypeSelectrTabGame.onClick { switchTab(true) }
        viewBinding.flowDialogIndexTypeSelectrTabApp.onClick { switchTab(false) }
        viewBinding.btnDialogIndexTypeSelectrClose.onClick { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        // super runs first, then the VM is told that the dialog closed.
        apkTypeSelectVM.onDialogDismiss()
    }

    private fun switchTab(isGame: Boolean) {
        apkTypeSelectVM.changeTab(isGame)
    }

    override fun createViewBinding(view: View): DialogApkTypeSelectBinding = DialogApkTypeSelectBinding.bind(view)
    override val layoutRes: Int = R.layout.dialog_apk_type_select
    override fun getMaxHeight(): Int = i0_2.a() - b.i(450F)
}
