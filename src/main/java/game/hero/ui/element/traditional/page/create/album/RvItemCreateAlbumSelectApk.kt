/*
 * Shows one already-chosen app in the album editor: its icon, its label, and a status line. The
 * text and color of the status line depend on the app's id type and its stock status. The delete
 * and move-to-top buttons pass their clicks to listeners that the adapter sets.
 */
package game.hero.ui.element.traditional.page.create.album

import android.content.Context
import apkstatus.ApkStockStatus
import com.blankj.utilcode.util.ColorUtils
import album.CreateAlbumApkInfo
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreateAlbumSelectedApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemCreateAlbumSelectApk(context: Context) : BaseRvItemConstraintLayout<RvItemCreateAlbumSelectedApkBinding>(context) {

    override val viewBinding: RvItemCreateAlbumSelectedApkBinding = RvItemCreateAlbumSelectedApkBinding.inflate(inflater, this)

    fun setApkInfo(info: CreateAlbumApkInfo) {
        viewBinding.ivRvItemCreateAlbumIcon.loadImage(info.icon)
        viewBinding.tvRvItemCreateAlbumLabel.setText(info.label)
        // The order of the branches matters. A PkgWithArea id wins over any stock status, so that
        // app always reads as not in stock. Otherwise the first matching status picks the string,
        // so Verifying gives the verify string.
        val statusId = when {
            info.uniqueId is ApkUniqueId.PkgWithArea -> R.string.string_create_album_apk_status_not_stock
            info.status is ApkStockStatus.Stock -> R.string.string_create_album_apk_status_stock
            info.status is ApkStockStatus.Banned -> R.string.string_create_album_apk_status_banned
            info.status is ApkStockStatus.Verifying -> R.string.string_create_album_apk_status_verify
            info.status is ApkStockStatus.UnPass -> R.string.string_create_album_apk_status_un_pass
            else -> 0
        }
        viewBinding.tvRvItemCreateAlbumStatus.setText(statusId)
        // The color uses the same order but has only three cases: PkgWithArea, Stock, and every
        // other status. Banned, Verifying and UnPass all share colorFFE85959.
        val color = ColorUtils.getColor(
            when {
                info.uniqueId is ApkUniqueId.PkgWithArea -> R.color.colorFFFFA123
                info.status is ApkStockStatus.Stock -> R.color.colorPrimary
                else -> R.color.colorFFE85959
            }
        )
        viewBinding.tvRvItemCreateAlbumStatus.setTextColor(color)
    }

    fun setDeleteClick(listener: OnClickListener?) {
        viewBinding.btnRvItemCreateAlbumMinus.setClickListener(listener)
    }

    fun setTopClick(listener: OnClickListener?) {
        viewBinding.btnRvItemCreateAlbumTop.setClickListener(listener)
    }

}
