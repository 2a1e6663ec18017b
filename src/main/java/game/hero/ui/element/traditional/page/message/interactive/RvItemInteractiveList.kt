/*
 * This row view shows one interaction notice: the sender's avatar and nickname, an optional app
 * icon and label, a content line, and a secondary line with the time. setInfo fills every field
 * from one InteractiveInfo. The three setters attach click handlers to the app icon, the avatar
 * and the whole row.
 */
package game.hero.ui.element.traditional.page.message.interactive

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import interaction.InteractiveInfo
import interaction.InteractiveType
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemInteractiveListBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import personal.TimeFormatter

class RvItemInteractiveList(context: Context)
    : BaseRvItemConstraintLayout<RvItemInteractiveListBinding>(context) {

    override val viewBinding: RvItemInteractiveListBinding =
        RvItemInteractiveListBinding.inflate(inflater, this)

    fun setApkClick(listener: OnClickListener?) {
        viewBinding.ivRvItemInteractiveApkIcon.setClickListener(listener)
    }

    fun setAvatarClick(listener: OnClickListener?) {
        viewBinding.ivRvItemInteractiveAvatar.setClickListener(listener)
    }

    fun setClick(listener: OnClickListener?) {
        setClickListener(listener)
    }

    fun setInfo(info: InteractiveInfo) {
        // Avatar
        viewBinding.ivRvItemInteractiveAvatar.run {
            loadImage(info.userIcon)
        }

        // Nickname
        viewBinding.tvRvItemInteractiveNick.run {
            text = info.nickname
        }

        // Apk icon
        viewBinding.ivRvItemInteractiveApkIcon.run {
            // The icon is hidden when null or blank, and in that case no image load is started.
            visibility = if (info.apkIcon.isNullOrBlank())
                View.GONE else View.VISIBLE
            if (!info.apkIcon.isNullOrBlank())
                loadImage(info.apkIcon)
        }

        // Apk label
        viewBinding.tvRvItemInteractiveApkLabel.run {
            // Unlike the icon, the text is always assigned, so a null name also clears any
            // previous label.
            visibility = if (info.apkName.isNullOrBlank())
                View.GONE else View.VISIBLE
            text = info.apkName
        }

        // These are lazy so that each branch formats only the time style it uses. Comment and the
        // two reply types put the period inside a format string, while Mention and Text show the
        // full time.
        val lazyHms = lazy {
            TimeFormatter.formatPeriod(info.sendTime)
        }
        val lazyYmdHms = lazy {
            TimeFormatter.formatTime(info.sendTime)
        }

        // Content and more
        val (content, more) = when (info.type) {
            is InteractiveType.Comment -> {
                info.type.text to StringUtils.getString(R.string.string_interactive_list_comment_apk_format, lazyHms.value)
            }
            is InteractiveType.Mention -> {
                // Mention and Text show a fixed resource string instead of message text, and their
                // second line is the raw full time.
                StringUtils.getString(R.string.string_interactive_list_like_apk) to lazyYmdHms.value
            }
            is InteractiveType.Text -> {
                StringUtils.getString(R.string.string_interactive_list_like_comment) to lazyYmdHms.value
            }
            is InteractiveType.Reply -> {
                info.type.text to StringUtils.getString(R.string.string_interactive_list_reply_comment_format, lazyHms.value)
            }
            is InteractiveType.ReplyToReply -> {
                info.type.text to StringUtils.getString(R.string.string_interactive_list_reply_reply_format, lazyHms.value)
            }
        }
        viewBinding.ivRvItemInteractiveContent.run {
            text = content
        }
        viewBinding.ivRvItemInteractiveMore.run {
            text = more
        }
    }

}
