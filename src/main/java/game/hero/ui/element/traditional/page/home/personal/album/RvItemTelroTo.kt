/*
 * A list row that renders one album. setInfo fills the icon, app count, title, time type and
 * collect count from an AlbumItem. setPeriod fills the period text separately from a PeriodData.
 * setClick and setShareClick attach listeners to the whole row and to the share button
 * respectively.
 */
package game.hero.ui.element.traditional.page.home.personal.album

import android.content.Context
import album.AlbumItem
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.RvItemTelroToBinding
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.util.AlbumIconBinder
import app.ui.time.PeriodData

class RvItemTelroTo(context: Context) :
    BaseRvItemConstraintLayout<RvItemTelroToBinding>(context) {
    override val viewBinding = RvItemTelroToBinding.inflate(inflater, this)

    /**
     * Lazy, so the included icon layout is bound against this row the first time setInfo runs,
     * after viewBinding has already inflated the children.
     */
    private val iconViewBinding by lazy {
        IncludeCommonAlbumIconBinding.bind(this)
    }

    fun setClick(listener: OnClickListener?) {
        setClickListener(listener)
    }

    // 设置专辑信息
    fun setInfo(info: AlbumItem) {
        // Icon image and app-count text are filled together from the album's iconName and
        // apkCount.
        AlbumIconBinder.bind(
            iconViewBinding,
            viewBinding.tvAlbumIconApkCount,
            info.iconName,
            info.apkCount,
        )
        viewBinding.tvRvItemTelroToTitle.text = info.title
        AlbumIconBinder.bindTimeType(
            viewBinding.tvRvItemTelroToTimeType,
            info.timeType,
        )
        // The collect count is shown as a bare integer with no formatting.
        viewBinding.tvRvItemTelroToCollect.text = info.collectCount.toString()
    }

    fun setPeriod(info: PeriodData) {
        viewBinding.tvRvItemTelroToTimePeriod.text = info.formatPeriod()
    }

    fun setShareClick(listener: OnClickListener?) {
        viewBinding.btnRvItemTelroToShare.setClickListener(listener)
    }
}
