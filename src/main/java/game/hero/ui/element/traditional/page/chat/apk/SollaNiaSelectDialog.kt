/*
 * Shows a dialog that slides in from the bottom and lets the user pick an app from either a local
 * list or remote search results. The chosen item goes to the matching callback. A search bar is
 * bound to the shared view model. While the dialog is resumed, the view model's search state
 * controls two things: which mode button is enabled and what the list holds. The buttons only send
 * the chosen mode to the view model, and the screen then changes through that same state stream.
 */
package game.hero.ui.element.traditional.page.chat.apk

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.install.LocalApkInfo
import app.launch.ApkDetailNavigator
import apk.search.ApkSearchViewModel
import filter.SearchFilterHelper
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogChatSelectApkBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.addPagingStatusModels
import game.hero.ui.element.traditional.ext.setClickAction
import jy.AnimationFactory
import jy.AnimationStyle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import sollania.SollaNiaSelectModel

/**
 * The two callbacks are kept apart so callers get either a LocalApkInfo or a SearchApkInfo, never
 * a shared type.
 */
class SollaNiaSelectDialog(
    fragment: Fragment,
    private val viewModel: ApkSearchViewModel,
    private val localSelectCallback: (LocalApkInfo) -> Unit,
    private val remoteSelectCallback: (SearchApkInfo) -> Unit,
) : BaseDialog<DialogChatSelectApkBinding>(fragment, 0, 0) {

    /**
     * This field is set in bindView, so bindView must run before onCreate uses it.
     */
    private lateinit var searchBinding: IncludeCommonSearchBinding


    override fun onCreateShowAnimation(): Animation =
        AnimationFactory.create().style(AnimationStyle.FROM_BOTTOM).toShow()

    override fun onCreateDismissAnimation(): Animation =
        AnimationFactory.create().style(AnimationStyle.TO_BOTTOM).toDismiss()

    override fun bindView(view: View): DialogChatSelectApkBinding {
        // Both bindings wrap the same root view, because the search bar is an included layout
        // inside the dialog.
        searchBinding = IncludeCommonSearchBinding.bind(view)
        return DialogChatSelectApkBinding.bind(view)
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.btnDialogChatSelectApkClose.setClickAction {
            dismiss()
        }
        SearchFilterHelper.bindSearchFilter(searchBinding, true, false,
            R.string.string_dialog_message_select_apk_filter,
            viewModel, lifecycleScope)
        lifecycleScope.launch {
            // The collectors run only while the dialog is at least resumed. They are cancelled
            // when it drops below that and restarted when it returns, so the screen is not touched
            // while paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val searchFlow = viewModel.searchState
                launch {
                    // distinctUntilChanged makes the buttons change only when the mode flips, not
                    // on every search update. When isShowLocal is true, the local button is
                    // disabled and the remote one enabled, so the current mode cannot be chosen
                    // again.
                    searchFlow.map { it.isShowLocal }
                        .distinctUntilChanged().onEach {
                            viewBinding.btnDialogChatSelectApkLocal.isEnabled = !it
                            viewBinding.btnDialogChatSelectApkRemote.isEnabled = it
                        }.launchIn(this)
                }
                launch {
                    // Each new state rebuilds the whole list from scratch for the current mode.
                    searchFlow.onEach { state ->
                        viewBinding.rvDialogChatSelectApk.withModels {
                            if (state.isShowLocal) {
                                state.filterLocalList.forEach {
                                    val itemModel = SollaNiaSelectModel()
                                    // Each model gets its item's id, so the list can match old and
                                    // new rows when it rebuilds.
                                    itemModel.id(it.id)
                                    itemModel.localInfo(it)
                                    // Picking an item hands the callback to dismissWith rather
                                    // than calling it at once.
                                    itemModel.onSelectClicked { model, _, _, _ ->
                                        dismissWith {
                                            localSelectCallback(model.infoLocalApkInfo())
                                        }
                                    }
                                    add(itemModel)
                                }
                            } else {
                                val remotePaging = state.remotePaging
                                remotePaging.items.forEach {
                                    val itemModel = SollaNiaSelectModel()
                                    itemModel.id(it.id)
                                    itemModel.searchInfo(it)
                                    itemModel.onSelectClicked { model, _, _, _ ->
                                        dismissWith {
                                            remoteSelectCallback(model.infoTalsaTroInfo())
                                        }
                                    }
                                    // Tapping the row opens the app's detail page, while the
                                    // select action picks the app.
                                    itemModel.onClick { model, _, _, _ ->
                                        ApkDetailNavigator.openApkDetail(model.infoTalsaTroInfo().id)
                                    }
                                    add(itemModel)
                                }
                                // Paging status rows go after the loaded remote items. Local mode
                                // has no such rows.
                                addPagingStatusModels(remotePaging, viewModel)
                            }
                        }

                    }.launchIn(this)
                }
            }
        }
        // These clicks only tell the view model the mode; the button states and list update when
        // the next state arrives.
        viewBinding.btnDialogChatSelectApkLocal.setClickAction {
            viewModel.setLocalSelected(true)
        }
        viewBinding.btnDialogChatSelectApkRemote.setClickAction {
            viewModel.setLocalSelected(false)
        }
    }


}
