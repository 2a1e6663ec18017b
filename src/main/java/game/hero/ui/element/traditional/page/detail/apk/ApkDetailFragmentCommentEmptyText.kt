/*
 * Returns one fixed string resource ID from the module's R class on every call.
 */
package game.hero.ui.element.traditional.page.detail.apk

import game.hero.ui.element.traditional.R

private object ApkDetailFragmentCommentEmptyText : () -> Int {
    override fun invoke(): Int = R.string.string_apk_detail_comment_empty
}
