/*
 * Renders one row of a user ranking as an Epoxy model view: position, avatar, nickname, an
 * active-time column and a highlighted statistic. setInfo fills every view from a RankUserItem.
 * The kind of number shown depends on the item's number type.
 */
package game.hero.ui.element.traditional.page.rank.user

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.rank.user.RankUserType
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemRankUserBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import app.rank.RankUserItem
import personal.TimeFormatter

/**
 * Epoxy generates a model for this view and gives it match-parent width and wrap-content height.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
internal class RvItemRankUser @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemRankUserBinding>(context) {

    override val viewBinding = RvItemRankUserBinding.inflate(inflater, this)

    /**
     * Resolved once per view instance and reused to colour the numeric part of the statistic.
     */
    private val primaryColor = context.getColor(R.color.colorPrimary)

    @ModelProp
    fun setInfo(info: RankUserItem): Unit = viewBinding.let {
        it.tvRvItemRankUserSort.text = info.sort.toString()
        it.ivRvItemRankUserAvatar.loadImage(info.userInfo.avatarUrl)
        it.tvRvItemRankUserNick.text = info.userInfo.nick
        // Manager rankings show "-" in the active column instead of a formatted duration.
        val group = info.rankType == RankUserType.Manager
        it.tvRvItemRankUserActive.text = if (group) "-"
        else formatActiveTime(info.activeTime)
        // Spans are built for the statistic view. In each branch, setForegroundColor follows the
        // number's append, so only that number is tinted; for example ActiveDays with 5 gives
        // label, "5" in the primary colour, then the day suffix.
        val spanUtils = SpanUtils.with(it.tvRvItemRankUserNum)
        when (val stat = info.numberType) {
            is RankUserItem.NumberType.ActiveTime -> spanUtils.append(formatActiveTime(stat.time))
            is RankUserItem.NumberType.ActiveDays -> spanUtils.append(StringUtils.getString(R.string.string_rank_user_active))
                .append("${stat.number}").setForegroundColor(primaryColor)
                .append(StringUtils.getString(R.string.string_rank_user_day))
            is RankUserItem.NumberType.DloaderCount -> spanUtils.append(StringUtils.getString(R.string.string_rank_user_dloader))
                .append("${stat.number}").setForegroundColor(primaryColor)
            is RankUserItem.NumberType.InvitedCount -> spanUtils.append(StringUtils.getString(R.string.string_rank_user_invited))
                .append("${stat.number}").setForegroundColor(primaryColor)
            is RankUserItem.NumberType.LikeCount -> spanUtils.append(StringUtils.getString(R.string.string_rank_user_like))
                .append("${stat.number}").setForegroundColor(primaryColor)
            is RankUserItem.NumberType.YesterdayExperience -> spanUtils.append("${stat.experience}").setForegroundColor(primaryColor)
            // No statistic: nothing is appended.
            RankUserItem.NumberType.NoCount -> {}
        }
        // Must come last; it applies the built spans to the statistic view.
        spanUtils.create()
    }

    /**
     * Puts the TimeFormatter duration into the active-time format string.
     */
    private fun formatActiveTime(time: Long) =
        StringUtils.getString(R.string.string_rank_user_active_format, TimeFormatter.formatDuration(time))

    /**
     * A null listener is passed straight on to setClickListener.
     */
    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }

}
