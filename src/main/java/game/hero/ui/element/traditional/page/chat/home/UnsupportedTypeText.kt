/*
 * Supplies the localized text for an unsupported message type, fetched from string resources anew
 * on each invoke.
 */
package game.hero.ui.element.traditional.page.chat.home

import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R

private object UnsupportedTypeText : () -> String {
    override fun invoke(): String {
        return StringUtils.getString(R.string.string_chat_unsupported_type)
    }
}
