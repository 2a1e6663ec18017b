/*
 * Binds one chat list row that shows an upload with a progress button, for use as an Epoxy model
 * view. It inflates its binding and hands the avatar, icon, label and size views to the base
 * class. The two setStatus overloads share the Epoxy prop group "status", so a model supplies one
 * of them. The message overload maps the upload status to progress and label, and the Boolean
 * overload marks the item as sent. The callback props show or hide the resend icon and attach the
 * progress button's click listener.
 */
package game.hero.ui.element.traditional.page.message.home.rv

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import game.hero.data.entity.UploadStatus
import game.hero.data.entity.message.ChatMessage
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemSollaNiaUploadBinding
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.weight.ProgressBtnView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemSollaNiaUpload(context: Context) :
    BaseRvItemSollaNia<RvItemSollaNiaUploadBinding>(context) {
    /**
     * The binding is inflated with this view as its parent, and the view properties below read
     * from it, so it must be declared first.
     */
    override val viewBinding = RvItemSollaNiaUploadBinding.inflate(inflater, this)
    override val avatarView: ImageView = viewBinding.ivRvItemChatAvatar
    override val iconView: ImageView = viewBinding.ivRvItemSollaNiaIcon
    override val labelView: TextView = viewBinding.tvRvItemSollaNiaLabel
    override val sizeView: TextView = viewBinding.tvRvItemSollaNiaSize
    private val progressBtn: ProgressBtnView = viewBinding.btnRvItemSollaNiaUpload

    /**
     * The label is the fraction times 100 with two decimals: a progress of 0.1234 gives "12.34%".
     * A status that matches no branch leaves the button as it was last bound.
     */
    @ModelProp(group = "status")
    fun setStatus(info: ChatMessage) {
        val uploadStatus = info.uploadStatus
        when {
            uploadStatus == UploadStatus.Uploading -> {  //上传中
                progressBtn
                    .setProgress(info.progress)
                    .setLabel("%.2f%%".format(info.progress * 100))
                    .show()
            }

            uploadStatus == UploadStatus.Failed -> {  //上传失败
                progressBtn
                    .setProgress(info.progress)
                    .setLabelRes(R.string.string_common_upload_status_failed)
                    .show()
            }

            uploadStatus == UploadStatus.Paused -> {  //暂停
                progressBtn
                    .setProgress(info.progress)
                    .setLabelRes(R.string.string_common_status_paused)
                    .show()
            }

            // Full progress is forced here whatever value info.progress holds.
            uploadStatus == UploadStatus.Success -> {  //上传成功
                progressBtn
                    .setProgress(1.0f)
                    .setLabelRes(R.string.string_common_upload_status_success)
                    .show()
            }

            // Unlike the other branches, this one shows the button before calling updateProgress
            // instead of calling setProgress first.
            uploadStatus == UploadStatus.InProgress -> {
                progressBtn
                    .setLabel("%.2f%%".format(info.progress * 100))
                    .show()
                    .updateProgress(info.progress)
            }
        }
    }


    /**
     * A value of false returns early and leaves the button unchanged.
     */
    @ModelProp(group = "status")
    fun setStatus(sent: Boolean) {
        if (!sent) return
        progressBtn.setProgress(1.0f).setLabelRes(R.string.string_chat_has_send).show()
    }


    /**
     * A null listener hides the resend icon (GONE), and a non-null one shows it and attaches the
     * listener.
     */
    @CallbackProp
    fun setResendClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemChatResend.apply {
            isGone = listener == null
            viewBinding.ivRvItemChatResend.setClickListener(listener)
        }
    }


    @CallbackProp
    fun setProgressClick(listener: View.OnClickListener?) {
        progressBtn.setClickListener(listener)
    }
}
