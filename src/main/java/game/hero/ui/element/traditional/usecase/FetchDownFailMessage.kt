/*
 * Supplies the string resource for a failed download-info fetch; its return type narrows Int? to
 * Int.
 */
package game.hero.ui.element.traditional.usecase

import game.hero.ui.element.traditional.R

internal object FetchDownFailMessage : () -> Int? {
    override fun invoke(): Int = R.string.string_common_fetch_down_info_failed
}
