/*
 * A recycler row for one app in an album. setInfo fills the icon, the label and the review status,
 * while setStatus(InstallState) updates the progress button separately. The row and its button
 * take separate click listeners. Only the Normal status makes the row clickable and shows the
 * button; other statuses hide the button and show a status text instead.
 */
package game.hero.ui.element.traditional.page.detail.album

import album.AlbumApkStatus
import album.AlbumApkItem
import android.content.Context
import androidx.core.view.isInvisible
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemAlbumDetailApkBinding
import game.hero.ui.element.traditional.ext.loadIcon
import game.hero.ui.element.traditional.ext.setClickListener
import personal.StatusButtonBinder
import app.install.InstallState

class RvItemAlbumDetailApk(context: Context) :
    BaseRvItemConstraintLayout<RvItemAlbumDetailApkBinding>(context) {

    override val viewBinding = RvItemAlbumDetailApkBinding.inflate(inflater, this)

    fun setBtnClick(listener: OnClickListener?) {
        viewBinding.pbvRvItemAlbumDetailProgress.setClickListener(listener)
    }

    fun setInfo(info: AlbumApkItem) {
        viewBinding.ivRvItemAlbumDetailIcon.loadIcon(info.icon)
        viewBinding.tvRvItemAlbumDetailLabel.setText(info.label)
        setStatus(info.status)
    }

    fun setClick(listener: OnClickListener?) {
        setClickListener(listener)
    }

    private fun setStatus(info: AlbumApkStatus) {
        // isInvisible keeps the button's layout space, so the row does not shift between statuses.
        viewBinding.pbvRvItemAlbumDetailProgress.isInvisible = info != AlbumApkStatus.Normal
        this.isClickable = info == AlbumApkStatus.Normal

        val textId = when (info) {
            // Normal uses a blank string, which replaces any status text left over from a recycled
            // row.
            AlbumApkStatus.Normal -> R.string.string_common_blank
            AlbumApkStatus.Banned -> R.string.string_album_detail_apk_status_banned
            AlbumApkStatus.Verifying -> R.string.string_album_detail_apk_status_verify
            AlbumApkStatus.UnPass -> R.string.string_album_detail_apk_status_un_pass
        }

        viewBinding.tvRvItemAlbumDetailStatus.setText(textId)
    }

    /**
     * This overload only binds install progress; it does not check the album status, so it can
     * update a button that is hidden.
     */
    fun setStatus(info: InstallState) {
        StatusButtonBinder.bind(viewBinding.pbvRvItemAlbumDetailProgress, info)
    }
}
