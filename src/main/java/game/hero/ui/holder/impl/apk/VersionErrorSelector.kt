/*
 * Reads the versionError Async string out of an ApkViewModel as a function object.
 */
package game.hero.ui.holder.impl.apk

import com.airbnb.mvrx.Async

internal object VersionErrorSelector : (ApkViewModel) -> Async<String> {

    override fun invoke(loadData: ApkViewModel): Async<String> {
        return loadData.versionError
    }
}
