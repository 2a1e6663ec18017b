/*
 * Shows an upload chat row whose progress button follows an upload: the base class gets the
 * avatar, icon, label and size views through the overrides, and one setStatus overload maps an
 * UploadInfo status onto the button while the other marks the item as sent. Button updates are
 * chained settings followed by refresh.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import game.hero.data.entity.uload.UloadStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemSollaNiaUploadBinding
import game.hero.ui.element.traditional.ext.setOnClick
import upload.UploadInfo

class RvItemSollaNiaUpload(context: Context) : BaseRvItemSollaNia<RvItemSollaNiaUploadBinding>(context) {

    private val mBinding = RvItemSollaNiaUploadBinding.inflate(inflater, this)

    /**
     * These read mBinding through getViewBinding() during construction, so they must stay declared
     * after it.
     */
    private val avatarView = getViewBinding().ivRvItemChatAvatar
    private val iconView = getViewBinding().ivRvItemSollaNiaIcon
    private val labelView = getViewBinding().tvRvItemSollaNiaLabel
    private val sizeView = getViewBinding().tvRvItemSollaNiaSize
    private val progressButton = getViewBinding().btnRvItemSollaNiaUpload

    override fun getAvatarView(): ImageView = avatarView

    override fun getIconView(): ImageView = iconView

    override fun getLabelView(): TextView = labelView

    override fun getSizeView(): TextView = sizeView

    fun setProgressClick(listener: OnClickListener?) {
        progressButton.setOnClick(listener)
    }

    /**
     * Fail, Paused and Success set the stored progress and a fixed label; Working instead shows
     * the percentage as text and passes the value to updateProgress after refresh.
     */
    fun setStatus(info: UploadInfo) {
        val status = info.status

        when(status) {
            is UloadStatus.Fail -> {
                progressButton
                    .progress(info.progress)
                    .textRes(R.string.string_common_upload_status_failed)
                    .refresh()
            }
            is UloadStatus.Paused -> {
                progressButton
                    .progress(info.progress)
                    .textRes(R.string.string_common_status_paused)
                    .refresh()
            }
            is UloadStatus.Success -> {
                progressButton
                    .progress(info.progress)
                    .textRes(R.string.string_common_upload_status_success)
                    .refresh()
            }
            is UloadStatus.Working -> {
                progressButton
                    .text(String.format("%.2f%%", info.progress * 100))
                    .refresh()
                    .updateProgress(info.progress)
            }
        }
    }

    fun setStatus(sent: Boolean) {
        // false leaves the button as it was; true fills it and shows the sent label regardless of
        // any earlier upload status.
        if (! sent) return
        progressButton
            .progress(1.0F)
            .textRes(R.string.string_chat_has_send)
            .refresh()
    }

    override fun getViewBinding() = mBinding

    fun setLongClick(listener: OnLongClickListener?) {
        viewBinding.bgRvItemChatContent.setOnLongClickListener(listener)
    }
}
