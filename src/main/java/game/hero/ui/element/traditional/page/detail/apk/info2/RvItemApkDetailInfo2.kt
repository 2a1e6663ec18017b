/*
 * Info row of an app detail page showing the area, player count, publish and update dates, stock
 * and version, each with a localized fallback text when data is missing. Each @ModelProp setter
 * maps its nullable value straight into views of the binding inflated at construction. The setters
 * share no state, so they can run in any order. The two @CallbackProp setters wire up the stock
 * and update buttons.
 */
package game.hero.ui.element.traditional.page.detail.apk.info2

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.PubAreaParam
import game.hero.data.entity.StockInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo2Binding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.rv.RecyclerItemModel
import game.hero.ui.element.traditional.util.AreaTextFormatter
import game.hero.ui.element.traditional.util.FormatUtils
import player.PlayerInfo

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    baseModelClass = RecyclerItemModel::class
)
class RvItemApkDetailInfo2(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkDetailInfo2Binding>(context) {

    private val binding: RvItemApkDetailInfo2Binding =
        RvItemApkDetailInfo2Binding.inflate(inflater, this)

    override val viewBinding: RvItemApkDetailInfo2Binding
        get() = binding

    @ModelProp
    fun setArea(value: PubAreaParam?) {
        // A null value shows the unknown-area string; any other value shows whatever
        // AreaTextFormatter produces.
        viewBinding.tvRvItemApkDetailInfo2Area.text =
            value?.let(AreaTextFormatter::format)
                ?: StringUtils.getString(R.string.string_apk_detail_area_unknown)
    }

    @ModelProp
    fun setPlayer(value: PlayerInfo?) {
        viewBinding.ivRvItemApkDetailInfo2Player.loadImage(value?.icon)
        // Only a positive count is shown. A null player, a null count or a count of 0 or less all
        // show the none string, for example 12 gives "12" and 0 gives none.
        viewBinding.tvRvItemApkDetailInfo2Player.text =
            value?.count?.takeIf { it > 0 }?.toString()
                ?: StringUtils.getString(R.string.string_apk_detail_player_none)
    }

    @ModelProp
    fun setPubTime(value: Long?) {
        // Three cases fall back to the unknown text: a null value, a value of 0 or less, or
        // formatTime returning null. Otherwise the formatted time is inserted into the format
        // string.
        val resText = value?.takeIf { it > 0L }?.let {
            FormatUtils.formatTime(it)?.let {
                StringUtils.getString(R.string.string_apk_detail_pub_time_format, it)
            }
        } ?: StringUtils.getString(R.string.string_apk_detail_pub_time_unknown)
        viewBinding.tvRvItemApkDetailInfo2PubDate.text = resText
    }

    @ModelProp
    fun setStock(value: StockInfo?) {
        viewBinding.ivRvItemApkDetailInfo2Stock.loadImage(value?.icon)
        viewBinding.tvRvItemApkDetailInfo2Stock.text =
            value?.name ?: StringUtils.getString(R.string.string_apk_detail_stock_none)
    }

    @CallbackProp
    fun setStockClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemApkDetailInfo2Stock.setClickListener(listener)
    }

    @CallbackProp
    fun setUpdateClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemApkDetailInfo2Update.setClickListener(listener)
    }

    @ModelProp
    fun setUpdateTime(value: Long?) {
        // Follows the same fallback rules as setPubTime, but uses the update-time strings.
        val resText = value?.takeIf { it > 0L }?.let {
            FormatUtils.formatTime(it)?.let {
                StringUtils.getString(R.string.string_apk_detail_update_time_format, it)
            }
        } ?: StringUtils.getString(R.string.string_apk_detail_update_time_unknown)
        viewBinding.tvRvItemApkDetailInfo2UpdateDate.text = resText
    }

    @ModelProp
    fun setVersion(value: String?) {
        // Only null falls back; an empty string is shown as empty text.
        viewBinding.tvRvItemApkDetailInfo2Version.text =
            value ?: StringUtils.getString(R.string.string_apk_detail_version_unknown)
    }

}
