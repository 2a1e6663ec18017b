/*
 * Supplies the string resource id that the comment section shows as its empty text.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import game.hero.ui.element.traditional.R

object EmptyCommentTextProvider : () -> Int {
    override fun invoke(): Int = R.string.string_apk_detail_comment_empty
}
