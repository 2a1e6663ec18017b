/*
 * Binds one contribution entry to a row view: avatar, nickname, an optional app icon and label, a
 * type-dependent message and a formatted time. The row reuses the interactive-list item layout.
 * Click listeners for the avatar and app icon are set separately from setInfo, through the shared
 * click extension.
 */
package game.hero.ui.element.traditional.page.message.contribute

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.chat.model.ContributeInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemInteractiveListBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import personal.TimeFormatter

@StabilityInferred(parameters = 0)
class RvItemContributeList(context: Context) : BaseRvItemConstraintLayout<RvItemInteractiveListBinding>(context) {

    private val binding: RvItemInteractiveListBinding =
        RvItemInteractiveListBinding.inflate(inflater, this)

    override val viewBinding: RvItemInteractiveListBinding get() = binding

    fun setApkClick(listener: View.OnClickListener?) {
        binding.ivRvItemInteractiveApkIcon.setClickListener(listener)
    }

    fun setAvatarClick(listener: View.OnClickListener?) {
        binding.ivRvItemInteractiveAvatar.setClickListener(listener)
    }

    fun setInfo(info: ContributeInfo) {
        binding.ivRvItemInteractiveAvatar.loadImage(info.avatar)
        binding.tvRvItemInteractiveNick.text = info.nickname
        // A null or blank icon hides the image view and skips loading. For example, "  " gives
        // GONE.
        val adkIconScope = info.apkIcon.isNullOrBlank()
        binding.ivRvItemInteractiveApkIcon.visibility = if (!adkIconScope) View.VISIBLE else View.GONE
        if (!adkIconScope) {
            val adkScope = info.apkIcon
            binding.ivRvItemInteractiveApkIcon.loadImage(adkScope)
        }
        val labelScope = info.apkLabel.isNullOrBlank()
        // The label text is set even when the label is hidden, so a blank label still replaces the
        // previous row's text.
        binding.tvRvItemInteractiveApkLabel.visibility = if (!labelScope) View.VISIBLE else View.GONE
        binding.tvRvItemInteractiveApkLabel.text = info.apkLabel
        val timeScope by lazy {
            TimeFormatter.format(info.time)
        }
        // Only type 1 selects the download message. Every other value, including unknown ones,
        // shows the new-user message.
        val contentRes = when (info.type) {
            1 -> R.string.string_contribute_list_download
            else -> R.string.string_contribute_list_new_user
        }
        binding.ivRvItemInteractiveContent.setText(contentRes)
        // The lazy time string is computed here, on its first read.
        binding.ivRvItemInteractiveMore.text = timeScope
    }
}
