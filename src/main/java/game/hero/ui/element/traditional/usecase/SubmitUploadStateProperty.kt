/*
 * Exposes the view model's submitUploadState through a plain function call.
 */
package game.hero.ui.element.traditional.usecase

import game.hero.ui.holder.impl.apk.ApkViewModel

internal object SubmitUploadStateProperty {
    fun get(viewModel: ApkViewModel) = viewModel.submitUploadState
}
