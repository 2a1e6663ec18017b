/*
 * Reducer that returns a copy of the ApkViewModel whose detail field holds the supplied Async
 * ApkDetail.
 */
package game.hero.ui.holder.impl.apk

import com.airbnb.mvrx.Async
import game.hero.data.entity.ApkDetail

internal object SetDetailReducer : ((ApkViewModel, Async<ApkDetail>) -> ApkViewModel) {

    override fun invoke(execute: ApkViewModel, it: Async<ApkDetail>): ApkViewModel {
        return execute.copy(detail = it)
    }
}
