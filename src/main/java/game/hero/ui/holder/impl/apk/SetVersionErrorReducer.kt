/*
 * Reducer that copies the ApkViewModel, replacing only versionError with the supplied Async
 * string.
 */
package game.hero.ui.holder.impl.apk

import com.airbnb.mvrx.Async

internal object SetVersionErrorReducer : ((ApkViewModel, Async<String>) -> ApkViewModel) {

    override fun invoke(loadData: ApkViewModel, it: Async<String>): ApkViewModel {
        return loadData.copy(versionError = it)
    }
}
