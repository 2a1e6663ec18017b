/*
 * Group-file row for an APK entry. It loads the icon and picks the title. An entry with a positive
 * `expirationTime` shows the time left plus a fixed suffix in a warning colour. Any other entry
 * shows its label in the normal colour.
 */
package game.hero.ui.element.traditional.page.chat.group.files.list.rv

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemChatGroupFileApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import app.list.ListItem

class RvItemChatGroupFileApk(context: Context) :
    BaseRvItemChatGroupFile<RvItemChatGroupFileApkBinding>(context) {

    override val viewBinding =
        RvItemChatGroupFileApkBinding.inflate(inflater, this)

    override val bgView: View
        get() = viewBinding.bgRvItemChatGroupFileApk

    fun setApkInfo(info: ListItem.Apk) {
        viewBinding.ivRvItemChatGroupFileApk.loadImage(info.iconUrl)
        // `expirationTime` is compared with `System.currentTimeMillis()`, so it is epoch
        // milliseconds. Zero or negative means the entry does not expire.
        if (info.expirationTime > 0) {
            bottomBinding.tvRvItemChatGroupFileTitle.setTextColor(
                ColorUtils.getColor(R.color.colorFFFF5C5D)
            )
            val builder = StringBuilder()
            val nowMillis = System.currentTimeMillis()
            // More than one hour left gives whole hours, truncated. For example, 9,000,000 ms left
            // gives 9,000,000/1000/60/60 = 2, not 2.5.
            if (info.expirationTime > nowMillis + 1 * 60 * 60 * 1000) {
                val hours = (info.expirationTime - nowMillis) / 1000 / 60 / 60
                builder.append(
                    StringUtils.getString(R.string.string_common_duration8, hours)
                )
            } else if (info.expirationTime > nowMillis + 1 * 60 * 1000) {
                // Between one minute and one hour left gives whole minutes, never less than 1. For
                // example, 150,000 ms gives 2.
                val minutes = Math.max(
                    1,
                    (info.expirationTime - nowMillis) / 1000 / 60
                )
                builder.append(
                    StringUtils.getString(R.string.string_common_duration7, minutes)
                )
            } else {
                builder.append(
                    StringUtils.getString(R.string.string_common_duration12)
                )
            }
            builder.append(
                StringUtils.getString(R.string.string_chat_group_file_list_expiration_time)
            )
            setTitle(builder.toString())
        } else {
            // The colour is set in both branches, so a reused row that last showed an expiring
            // entry does not keep the warning colour.
            bottomBinding.tvRvItemChatGroupFileTitle.setTextColor(
                ColorUtils.getColor(R.color.colorFF333333)
            )
            setTitle(info.label)
        }
    }
}
