/*
 * Chat row for a downloadable item. It feeds the avatar, icon, label and size views from its own
 * binding to the base class, and starts its progress button at full progress with a download
 * label. Separate listeners can be set for the whole row, for a long press on the content
 * background and for the progress button.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemSollaNiaDownloadBinding
import game.hero.ui.element.traditional.ext.setClick
import game.hero.ui.element.traditional.weight.ProgressBtnView

class RvItemSollaNiaDownload(context: Context) :
    BaseRvItemSollaNia<RvItemSollaNiaDownloadBinding>(context) {

    /**
     * Lateinit: reading it before it is assigned throws.
     */
    lateinit var apkId: String

    private val binding = RvItemSollaNiaDownloadBinding.inflate(inflater, this)

    override val viewBinding: RvItemSollaNiaDownloadBinding
        get() = binding

    override val avatarView: ImageView
        get() = viewBinding.ivRvItemChatAvatar

    override val iconView: ImageView
        get() = viewBinding.ivRvItemSollaNiaIcon

    override val labelView: TextView
        get() = viewBinding.tvRvItemSollaNiaLabel

    override val sizeView: TextView
        get() = viewBinding.tvRvItemSollaNiaSize

    private val progressButton: ProgressBtnView
        get() = viewBinding.btnRvItemSollaNiaUpload

    /**
     * Runs after binding is initialized, since it comes later in the class body; the button
     * setters are chained and refresh is called last.
     */
    init {
        progressButton.setBtnText(R.string.string_common_apk_can_dload).setProgress(1F).refresh()
    }

    fun setClick(listener: View.OnClickListener?) {
        // Cast so the View extension is called instead of this member
        (this as View).setClick(listener)
    }

    fun setLongClick(listener: View.OnLongClickListener?) {
        viewBinding.bgRvItemChatContent.setOnLongClickListener(listener)
    }

    fun setProgressClick(listener: View.OnClickListener?) {
        progressButton.setClick(listener)
    }
}
