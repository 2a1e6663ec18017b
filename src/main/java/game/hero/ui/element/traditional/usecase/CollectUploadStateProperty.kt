/*
 * Exposes the view model's collectUploadState through a plain function call.
 */
package game.hero.ui.element.traditional.usecase

import game.hero.ui.holder.impl.apk.ApkViewModel

internal object CollectUploadStateProperty {
    fun get(viewModel: ApkViewModel) = viewModel.collectUploadState
}
