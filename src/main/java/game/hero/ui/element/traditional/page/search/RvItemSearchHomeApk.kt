/*
 * Binds one game entry on the search home screen: its icon, label, formatted publishing area and a
 * capped player count. The area row is shown only for official entries, and item clicks go to the
 * caller's listener.
 */
package game.hero.ui.element.traditional.page.search

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSearchHomeApkBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadImage
import area.AreaFormatter

class RvItemSearchHomeApk(context: Context) : BaseRvItemConstraintLayout<RvItemSearchHomeApkBinding>(context) {

    override val viewBinding = RvItemSearchHomeApkBinding.inflate(inflater, this)

    fun setInfo(info: SearchApkInfo) {
        viewBinding.ivRvItemSearchHomeApkIcon.loadImage(info.iconUrl)
        viewBinding.tvRvItemSearchHomeApkLabel.text = info.label
        viewBinding.tvRvItemSearchHomeApkArea.text = AreaFormatter.formatPubArea(info.source)
        // The count is capped as text, so 1000 shows "999+" while 999 shows "999".
        viewBinding.tvRvItemSearchHomeApkPlayer.text =
            if (info.player > 999L) "999+" else info.player.toString()
    }

    fun setIsOfficial(isOfficial: Boolean) {
        // This only toggles the group's visibility and leaves the area text set by setInfo
        // unchanged.
        viewBinding.groupRvItemSearchHomeApkArea.isVisible = isOfficial
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener = listener)
    }

}
