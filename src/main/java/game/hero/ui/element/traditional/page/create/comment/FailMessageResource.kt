/*
 * Supplies the string resource id for the comment creation failure message, which ShowErrorToast
 * passes to ErrorMessageHelper.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.ui.element.traditional.R

internal object FailMessageResource : Function0<Int> {
    override fun invoke(): Int {
        return R.string.string_common_comment_create_fail
    }
}
