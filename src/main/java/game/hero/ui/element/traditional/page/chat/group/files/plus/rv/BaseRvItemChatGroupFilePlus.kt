package game.hero.ui.element.traditional.page.chat.group.files.plus.rv

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.weight.ProgressBtnView
import ui.state.AsyncState

abstract class BaseRvItemChatGroupFilePlus<VB : ViewBinding>
    (context: Context) : BaseRvItemConstraintLayout<VB>(context) {

    protected abstract fun getBtnView(): ProgressBtnView

    /**
     * Empty hides the button. Idle and Loading show a full bar, each with its own text. Error and
     * Success share one text and show an empty bar.
     */
    fun setStatus(info: AsyncState) {
        // Only LoadingState turns the spinner on. The rest of the block acts on what setLoading
        // returns.
        getBtnView().setLoading(info is AsyncState.LoadingState).apply {
            visibility = if (info is AsyncState.EmptyState) {
                View.GONE
            } else View.VISIBLE

            when (info) {
                AsyncState.IdleState -> setText(R.string.string_chat_group_file_plus_btn_text1)
                    .setProgress(1f)
                    .show()

                AsyncState.LoadingState -> setText(R.string.string_chat_group_file_plus_btn_text3)
                    .setProgress(1f)
                    .show()

                AsyncState.ErrorState, AsyncState.SuccessState ->
                    setText(R.string.string_chat_group_file_plus_btn_text2)
                        .setProgress(0f)
                        .show()

                // Nothing to set here, because the visibility line above has already hidden the
                // button.
                AsyncState.EmptyState -> {}
            }
        }
    }
}
