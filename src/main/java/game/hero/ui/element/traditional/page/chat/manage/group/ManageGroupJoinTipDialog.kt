/*
 * Shows a centered dialog for a group invite that switches between two states on the same views: a
 * deal state with the inviter, group title, needed versus current times and the Refuse, Back,
 * Agree and Earn buttons, and an earn state explaining how more times are gained. changeToDeal and
 * changeToEarn each rewrite the texts, visibilities and click actions they use, so either can
 * follow the other, and onCreate starts in the deal state. The caller's callbacks do the actual
 * refuse, back, agree and earn work.
 */
package game.hero.ui.element.traditional.page.chat.manage.group

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.base.dialog.BaseCenterDialog
import game.hero.ui.element.traditional.databinding.DialogManageGroupJoinTipBinding
import game.hero.ui.element.traditional.ext.setClickAction
import app.group.invite.GroupInviteInfo

@SuppressLint("ViewConstructor")
class ManageGroupJoinTipDialog(
    fragment: Fragment,
    private val inviteInfo: GroupInviteInfo,
    private val refuseBlock: () -> Unit,
    private val backBlock: () -> Unit,
    private val agreeBlock: () -> Unit,
    private val earnBlock: () -> Unit
) : BaseCenterDialog<DialogManageGroupJoinTipBinding>(
    fragment
) {

    private val layoutResId =
        game.hero.ui.element.traditional.R.layout.dialog_manage_group_join_tip

    /**
     * Restores the deal state. Earn and Refuse are set VISIBLE here because changeToEarn hides
     * them, so coming back from the earn state shows them again.
     */
    private fun changeToDeal() {
        val titleText = StringUtils.getString(
            game.hero.ui.element.traditional.R.string.string_manage_group_join_title_format,
            inviteInfo.inviterNick,
            inviteInfo.title
        )
        viewBinding.tvDialogManageGroupJoinTitle.text = titleText

        val msgText = StringUtils.getString(
            game.hero.ui.element.traditional.R.string.string_manage_group_join_msg_format,
            inviteInfo.needTimes,
            inviteInfo.curTimes
        )
        viewBinding.tvDialogManageGroupJoinMsg.text = msgText

        viewBinding.btnDialogManageGroupJoinEarn.visibility = View.VISIBLE
        // This assignment adds underline to the existing paint flags.
        viewBinding.btnDialogManageGroupJoinEarn.paint.flags =
            viewBinding.btnDialogManageGroupJoinEarn.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        viewBinding.btnDialogManageGroupJoinEarn.setClickAction {
            changeToEarn()
        }

        viewBinding.btnDialogManageGroupJoinRefuse.setClickAction(refuseBlock)
        viewBinding.btnDialogManageGroupJoinRefuse.setText(game.hero.ui.element.traditional.R.string.string_manage_group_join_refuse)
        viewBinding.btnDialogManageGroupJoinRefuse.visibility = View.VISIBLE

        viewBinding.btnDialogManageGroupJoinBack.setClickAction {
            // Only Back closes the dialog itself, and it calls backBlock after the dismiss.
            // refuseBlock and agreeBlock are handed over unchanged.
            dismissWith { backBlock() }
        }

        // Not enough times yet: agreeing switches to the earn page instead
        val action = if (inviteInfo.needTimes > inviteInfo.curTimes) {
            {
                // For example, needTimes 3 and curTimes 1 give 3 > 1, so Agree opens the earn
                // state. When needTimes is equal to or lower than curTimes, agreeBlock is passed
                // straight through.
                changeToEarn()
            }
        } else {
            agreeBlock
        }
        viewBinding.btnDialogManageGroupJoinAgree.setText(game.hero.ui.element.traditional.R.string.string_manage_group_join_agree)
        viewBinding.btnDialogManageGroupJoinAgree.setClickAction(action)
    }

    private fun changeToEarn() {
        val titleText =
            StringUtils.getString(game.hero.ui.element.traditional.R.string.string_manage_group_join_title_earn_format)
        viewBinding.tvDialogManageGroupJoinTitle.text = titleText

        val msgText = StringUtils.getString(
            game.hero.ui.element.traditional.R.string.string_manage_group_join_msg_earn_format,
            inviteInfo.earnOncePosts,
            inviteInfo.earnMaxDay
        )
        viewBinding.tvDialogManageGroupJoinMsg.text = msgText

        // Earn and Refuse are hidden in this state, and Back now returns to the deal state instead
        // of dismissing the dialog.
        viewBinding.btnDialogManageGroupJoinEarn.visibility = View.GONE
        viewBinding.btnDialogManageGroupJoinRefuse.visibility = View.GONE

        viewBinding.btnDialogManageGroupJoinBack.setClickAction {
            changeToDeal()
        }

        // In this state Agree acts as continue and runs earnBlock.
        viewBinding.btnDialogManageGroupJoinAgree.setClickAction(earnBlock)
        viewBinding.btnDialogManageGroupJoinAgree.setText(game.hero.ui.element.traditional.R.string.string_manage_group_join_continue)
    }

    override fun onCreate() {
        super.onCreate()
        // This runs after super.onCreate, so the dialog opens in the deal state.
        changeToDeal()
    }

    override fun bindView(view: View): DialogManageGroupJoinTipBinding {
        return DialogManageGroupJoinTipBinding.bind(view)
    }

    /**
     * bindView expects a view built from this same layout.
     */
    override val contentResId: Int
        get() = layoutResId

}
