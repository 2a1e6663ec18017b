/*
 * Fills one review-log row: the reviewer's avatar is loaded into the image view, and a single text
 * line joins the reviewer name, the formatted time and a status label.
 */
package game.hero.ui.element.traditional.page.verify.posts.detail.rv

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemVerifyPostsDetailLogBinding
import game.hero.ui.element.traditional.ext.loadImage
import personal.TimeFormatter
import verify.ReviewStatus
import verify.VerifyPostsLog

class RvItemVerifyPostsDetailLog(
    context: Context
) : BaseRvItemConstraintLayout<RvItemVerifyPostsDetailLogBinding>(context) {

    override val viewBinding = RvItemVerifyPostsDetailLogBinding.inflate(inflater, this)

    fun setRecord(info: VerifyPostsLog) {
        viewBinding.ivVerifyPostsDetailLog.loadImage(info.user.avatar)
        viewBinding.tvVerifyPostsDetailLog.text = with(info) {
            // With no else branch, this when must cover every ReviewStatus value, so a new status
            // needs a string mapped here.
            val res = when (status) {
                ReviewStatus.Ban     -> R.string.string_verify_posts_detail_log_ban
                ReviewStatus.Pass    -> R.string.string_verify_posts_detail_log_pass
                ReviewStatus.Refuse  -> R.string.string_verify_posts_detail_log_refuse
                ReviewStatus.Blank   -> R.string.string_common_blank
                ReviewStatus.Great   -> R.string.string_verify_posts_detail_log_great
            }
            // Parts are appended with no separator, so any spacing must come from the formatted
            // time or the string resources.
            buildString {
                append(user.name)
                append(TimeFormatter.format(time))
                append(StringUtils.getString(res))
                // Passed posts also list their topics
                if (info.status == ReviewStatus.Pass) {
                    // Topic values A and B give [A,B], and an empty topic list gives [].
                    append(topics.joinToString(",", "[", "]", transform = KeyValue::value))
                }
            }
        }
    }
}
