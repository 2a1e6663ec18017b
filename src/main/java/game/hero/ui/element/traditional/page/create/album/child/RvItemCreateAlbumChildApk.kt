/*
 * A candidate-app row in the album child picker. It can be filled from liked apps, from locally
 * known apps or from search results, and each source is mapped onto the same icon, label and
 * second-line views. setIsBanned swaps the button group for a banned tip. setIsSelected restyles
 * the button as add or remove, and the adapter supplies its click listener.
 */
package game.hero.ui.element.traditional.page.create.album.child

import android.content.Context
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.noober.background.drawable.DrawableCreator
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreateAlbumChildApkBinding
import game.hero.ui.element.traditional.ext.loadIcon
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.data.entity.ApkInfo as LocalApkInfo
import like.LikeInfo

class RvItemCreateAlbumChildApk(context: Context) : BaseRvItemConstraintLayout<RvItemCreateAlbumChildApkBinding>(context) {

    override val viewBinding: RvItemCreateAlbumChildApkBinding = RvItemCreateAlbumChildApkBinding.inflate(inflater, this)

    /**
     * The corner radius in pixels, computed once on first use. Multiplying by 1f turns the Int
     * from dp2px into the Float that the drawable builder takes.
     */
    private val btnCorner by lazy { SizeUtils.dp2px(12f) * 1f }

    fun setBtnClick(listener: OnClickListener?) {
        viewBinding.btnRvItemCreateAlbum.setClickListener(listener)
    }

    fun setIsBanned(isBanned: Boolean) {
        viewBinding.groupRvItemCreateAlbumBtn.isVisible = !isBanned
        viewBinding.tvRvItemCreateAlbumTipBanned.isVisible = isBanned
    }

    fun setIsSelected(isSelected: Boolean) {
        val btnColor = ColorUtils.getColor(if (isSelected) R.color.colorFFD0D0D0 else R.color.colorPrimary)
        // A new rounded drawable is built on each call because the fill depends on selection.
        // Selected uses colorFFD0D0D0, hides the plus icon and shows the minus text. Unselected
        // uses colorPrimary.
        viewBinding.btnRvItemCreateAlbum.background = DrawableCreator.Builder()
            .setCornersRadius(btnCorner)
            .setSolidColor(btnColor)
            .build()
        viewBinding.ivRvItemCreateAlbumIncrease.isVisible = !isSelected
        // The tip text is shown only while the button itself is visible.
        viewBinding.tvRvItemCreateAlbumBtnTip.isVisible = viewBinding.btnRvItemCreateAlbum.isVisible
        val textId = if (isSelected) R.string.string_create_album_btn_minus else R.string.string_create_album_btn_increase
        viewBinding.tvRvItemCreateAlbumBtnTip.setText(textId)
    }

    fun setLikeInfo(info: LikeInfo) {
        viewBinding.ivRvItemCreateAlbumIcon.loadIcon(info.iconUrl)
        viewBinding.tvRvItemCreateAlbumLabel.setText(info.name)
        viewBinding.tvRvItemCreateAlbumVersion.setText(info.versionName)
    }

    fun setLocalInfo(info: LocalApkInfo) {
        viewBinding.ivRvItemCreateAlbumIcon.loadIcon(info.iconUrl)
        viewBinding.tvRvItemCreateAlbumLabel.setText(info.name)
        viewBinding.tvRvItemCreateAlbumVersion.setText(info.versionName)
    }

    fun setSearchInfo(info: SearchApkInfo) {
        viewBinding.ivRvItemCreateAlbumIcon.loadIcon(info.iconUrl)
        viewBinding.tvRvItemCreateAlbumLabel.setText(info.label)
        // Search results put their summary in the version slot.
        viewBinding.tvRvItemCreateAlbumVersion.setText(info.summary)
    }

}
