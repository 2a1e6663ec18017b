/*
 * Returns a copy of the ApkViewModel with reportState set to the given Async result.
 */
package game.hero.ui.holder.impl.apk

import com.airbnb.mvrx.Async

internal object SetReportStateReducer : ((ApkViewModel, Async<Unit>) -> ApkViewModel) {

    override fun invoke(execute: ApkViewModel, it: Async<Unit>): ApkViewModel {
        return execute.copy(reportState = it)
    }
}
