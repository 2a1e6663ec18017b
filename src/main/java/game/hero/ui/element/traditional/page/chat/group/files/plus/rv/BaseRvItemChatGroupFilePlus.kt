/*
 * Drives a row's progress button from a LoadState: each subclass supplies its own ProgressBtnView
 * through getBtnView, and callers push states through setStatus, which sets the button's
 * visibility, label and progress.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus.rv

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.weight.ProgressBtnView
import ui.state.LoadState

abstract class BaseRvItemChatGroupFilePlus<VB : ViewBinding>
    (context: Context) : BaseRvItemConstraintLayout<VB>(context) {

    protected abstract fun getBtnView(): ProgressBtnView

    fun setStatus(info: LoadState) {
        getBtnView().apply {
            // EmptyState is the only state that hides the button, which is why its branch below
            // changes nothing else.
            visibility = if (info is LoadState.EmptyState) {
                View.GONE
            } else View.VISIBLE

            when (info) {
                // Idle and Loading both fill the progress to 1f and differ only in label; Error
                // and Success share one label and reset the progress to 0f.
                LoadState.IdleState -> labelRes(R.string.string_chat_group_file_plus_btn_text1)
                    .progress(1f)
                    .refresh()

                LoadState.LoadingState -> labelRes(R.string.string_chat_group_file_plus_btn_text3)
                    .progress(1f)
                    .refresh()

                LoadState.ErrorState, LoadState.SuccessState ->
                    labelRes(R.string.string_chat_group_file_plus_btn_text2)
                        .progress(0f)
                        .refresh()

                LoadState.EmptyState -> {}
            }
        }
    }
}
