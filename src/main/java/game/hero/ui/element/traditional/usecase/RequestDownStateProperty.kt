/*
 * Exposes the view model's requestDownState through a plain function call.
 */
package game.hero.ui.element.traditional.usecase

import game.hero.ui.holder.impl.apk.ApkViewModel

internal object RequestDownStateProperty {
    fun get(viewModel: ApkViewModel) = viewModel.requestDownState
}
