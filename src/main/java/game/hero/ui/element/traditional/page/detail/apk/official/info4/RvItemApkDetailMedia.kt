/*
 * Shows one media entry as an icon. setInfo maps the entry's id through MediaIconMapper to an
 * image resource, and setClick puts a listener on the whole cell.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info4

import android.content.Context
import android.view.View
import game.hero.data.repository.apk.info.ApkMediaInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailMediaBinding
import game.hero.ui.element.traditional.ext.bindClick
import tj.MediaIconMapper

class RvItemApkDetailMedia(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailMediaBinding>(context) {

    override val viewBinding = RvItemApkDetailMediaBinding.inflate(inflater, this)

    fun setInfo(info: ApkMediaInfo) {
        // The image is replaced on every call, so a recycled view does not keep the previous
        // entry's icon.
        viewBinding.ivRvItemApkDetailInfo4Media.setImageResource(
            MediaIconMapper.iconRes(info.id)
        )
    }

    fun setClick(listener: View.OnClickListener) {
        bindClick(this, listener)
    }


}
