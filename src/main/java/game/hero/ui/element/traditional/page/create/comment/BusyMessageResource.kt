/*
 * Supplies the string resource id for the message shown while comment creation is busy.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.ui.element.traditional.R

internal object BusyMessageResource : Function0<Int> {
    override fun invoke(): Int {
        return R.string.string_common_comment_create_busy
    }
}
