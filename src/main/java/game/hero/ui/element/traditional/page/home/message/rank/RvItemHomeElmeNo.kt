/*
 * Builds an Epoxy row view for one ranked user, showing the rank number, avatar, nickname, an
 * optional medal image, a secondary line and a styled number text. Epoxy generates
 * RvItemHomeElmeNoModel_ from the @ModelProp setters; the list fragment fills the model through
 * info and click. setInfo sets every field on each bind, so a recycled view keeps nothing from its
 * previous user.
 */
package game.hero.ui.element.traditional.page.home.message.rank

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.rank.user.RankUserType
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemHomeElmeNoBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import app.ui.time.PeriodData
import app.rank.RankUserItem
import app.rank.RankUserItem.NumberType

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemHomeElmeNo(context: Context) :
    BaseRvItemConstraintLayout<RvItemHomeElmeNoBinding>(context) {
    override val viewBinding = RvItemHomeElmeNoBinding.inflate(inflater, this)

    /**
     * The color is resolved once per view and reused for every highlighted number span.
     */
    private val primaryColor = context.getColor(R.color.colorPrimary)

    private fun formatActiveTime(time: Long): String {
        // The duration is formatted through PeriodData using the active-time format resource.
        return PeriodData(time, formatRes = R.string.string_home_msg_rank_active_format).formatPeriod()
    }

    private fun setGrade(info: OssImageInfo?) {
        val grade = info
        // The medal view is hidden when the medal image is null, and the early return skips
        // loading.
        viewBinding.ivRvItemHomeElmeNoGrade.isVisible = grade != null
        if (grade == null) return
        viewBinding.ivRvItemHomeElmeNoGrade.loadImage(grade.url)

        viewBinding.ivRvItemHomeElmeNoGrade.loadImage(
            grade,
            ImageLoadLevel.Level1
        )
    }

    /**
     * Because this prop is a View.OnClickListener, Epoxy also generates a model-click overload,
     * which is what the fragment passes as ::onItemClick.
     */
    @ModelProp
    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }

    @ModelProp
    fun setInfo(info: RankUserItem) {
        viewBinding.tvRvItemHomeElmeNoSort.text = info.sort.toString()
        viewBinding.ivRvItemHomeElmeNoAvatar.loadImage(info.userInfo.avatarUrl)
        viewBinding.tvRvItemHomeElmeNoNick.text = info.userInfo.nick
        setGrade(info.userInfo.medalImage)
        // Manager rows show the user's title, or "-" when the title is blank, instead of the
        // formatted active time.
        val isManage = info.rankType == RankUserType.Manager
        viewBinding.tvRvItemHomeElmeNoActive.text = if (isManage) {
            info.userInfo.title.ifBlank { "-" }
        } else {
            formatActiveTime(
                info.activeTime
            )
        }

        // The bias moves the number text within its constraints: ActiveTime sits near the top
        // (0.3) and every other type sits lower (0.7).
        val numBias = if (info.numberType is NumberType.ActiveTime) {
            0.3f
        } else {
            0.7f
        }

        viewBinding.tvRvItemHomeElmeNoNum.updateLayoutParams<ConstraintLayout.LayoutParams> {
            verticalBias = numBias
        }

        // SpanUtils builds the text in segments; each setForegroundColor colors only the segment
        // appended just before it. For example, LikeCount 12 gives a plain like label followed by
        // "12" in the primary color. For ActiveDays, the day suffix after the colored number stays
        // uncolored.
        val num = SpanUtils.with(viewBinding.tvRvItemHomeElmeNoNum)
        // ActiveTime reuses formatActiveTime without any color. NoCount appends nothing, so create
        // leaves the number text empty.
        when (val type = info.numberType) {
            is NumberType.LikeCount ->
                num.append(StringUtils.getString(R.string.string_home_msg_rank_like))
                    .append(type.number.toString())
                    .setForegroundColor(primaryColor)

            is NumberType.DloaderCount ->
                num.append(StringUtils.getString(R.string.string_home_msg_rank_dloader))
                    .append(type.number.toString())
                    .setForegroundColor(primaryColor)

            is NumberType.InvitedCount ->
                num.append(StringUtils.getString(R.string.string_home_msg_rank_invited))
                    .append(type.number.toString())
                    .setForegroundColor(primaryColor)

            is NumberType.ActiveDays ->
                num.append(StringUtils.getString(R.string.string_home_msg_rank_active))
                    .append(type.number.toString())
                    .setForegroundColor(primaryColor)
                    .append(StringUtils.getString(R.string.string_home_msg_rank_day))

            is NumberType.ActiveTime -> num.append(formatActiveTime(type.time))
            is NumberType.YesterdayExperience ->
                num.append(StringUtils.getString(R.string.string_home_msg_rank_yesterday_experience_prefix))
                    .append(type.experience.toString())
                    .setForegroundColor(primaryColor)
                    .append(StringUtils.getString(R.string.string_home_msg_rank_yesterday_experience_postfix))

            is NumberType.NoCount -> {
                // ignore, none display
            }
        }

        // Must run after the when so the text built above is applied to tvRvItemHomeElmeNoNum.
        num.create()
    }
}
