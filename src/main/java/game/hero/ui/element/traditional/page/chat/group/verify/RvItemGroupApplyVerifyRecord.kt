/*
 * Recycler item view for one join request. setInfo fills in the avatar, nickname, request text and
 * creation time, then chooses by status between the action buttons and a coloured status label.
 * The card background, the reject button and the pass button each take their own listener. This
 * lets the list wire each of them to a separate handler. Because rows are reused, setInfo resets
 * both visibilities on every bind.
 */
package game.hero.ui.element.traditional.page.chat.group.verify

import android.content.Context
import app.chat.model.GroupApplyVerifyRecord
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGroupApplyVerifyRecordBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemGroupApplyVerifyRecord(context: Context) :
    BaseRvItemConstraintLayout<RvItemGroupApplyVerifyRecordBinding>(context) {

    override val viewBinding =
        RvItemGroupApplyVerifyRecordBinding.inflate(inflater, this)

    /**
     * The listener goes on the background view rather than on this layout itself.
     */
    fun setClick(listener: OnClickListener?) {
        viewBinding.bgRvItemGroupApplyVerifyRecord.setClickListener(listener)
    }

    fun setInfo(info: GroupApplyVerifyRecord) {
        viewBinding.ivRvItemGroupApplyVerifyRecordAvatar.loadImage(info.applicant.avatar)
        viewBinding.tvRvItemGroupApplyVerifyRecordNick.text = info.applicant.nickname
        // The format string receives the nickname first and then the request message.
        viewBinding.tvRvItemGroupApplyVerifyRecordText.text = StringUtils.getString(
            R.string.string_group_apply_verify_record_text_format,
            info.applicant.nickname,
            info.msg
        )
        // createdTime is in seconds and is multiplied by 1000 to get milliseconds, so 1700000000
        // becomes 1700000000000. TimeUtils then formats that value with its default pattern.
        viewBinding.tvRvItemGroupApplyVerifyRecordInfo.text = StringUtils.getString(
            R.string.string_group_apply_verify_record_info_format,
            TimeUtils.millis2String(info.createdTime * 1000)
        )
        // 状态
        viewBinding.groupRvItemGroupApplyVerifyRecordBtn.visibility =
            if (info.status == GroupApplyVerifyRecord.Status.Pending) VISIBLE else GONE
        // This is always the inverse of the button group, so for any status exactly one of the two
        // is shown.
        viewBinding.tvRvItemGroupApplyVerifyRecordStatus.visibility =
            if (info.status == GroupApplyVerifyRecord.Status.Pending) GONE else VISIBLE
        // Approved uses the primary colour and Rejected uses grey. Any other non-pending status
        // shows the label but keeps the text and colour left by the row's previous binding.
        if (info.status == GroupApplyVerifyRecord.Status.Approved) {
            viewBinding.tvRvItemGroupApplyVerifyRecordStatus
                .setText(R.string.string_group_apply_verify_record_passed)
            viewBinding.tvRvItemGroupApplyVerifyRecordStatus.setTextColor(ColorUtils.getColor(R.color.colorPrimary))
        } else if (info.status == GroupApplyVerifyRecord.Status.Pending) {
            // pending records show the action buttons instead of a status text
        } else if (info.status == GroupApplyVerifyRecord.Status.Rejected) {
            viewBinding.tvRvItemGroupApplyVerifyRecordStatus
                .setText(R.string.string_group_apply_verify_record_rejected)
            viewBinding.tvRvItemGroupApplyVerifyRecordStatus.setTextColor(ColorUtils.getColor(R.color.colorFF999999))
        }
    }

    /**
     * Reject and pass listeners are attached separately; they only take effect while the button
     * group is visible, which happens only for pending records.
     */
    fun setRejectClick(listener: OnClickListener?) {
        viewBinding.btnRvItemGroupApplyVerifyRecordReject.setClickListener(listener)
    }

    /**
     * Receives the listener for approving the request; it shares the same visibility rule as the
     * reject button.
     */
    fun setPassClick(listener: OnClickListener?) {
        viewBinding.btnRvItemGroupApplyVerifyRecordPass.setClickListener(listener)
    }
}
