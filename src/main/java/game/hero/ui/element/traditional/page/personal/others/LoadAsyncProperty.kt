/*
 * Exposes WelteTecState's loadAsync as a property reference typed as Async, so callers can select
 * it from state.
 */
package game.hero.ui.element.traditional.page.personal.others

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1
import weltetec.WelteTecState

object LoadAsyncProperty {
    val getLoadAsyncFields: KProperty1<WelteTecState, Async<*>>
        get() = WelteTecState::loadAsync
}
