/*
 * Exposes WelteTecState's changeFollowAsync as a reusable property reference, returning the same
 * member reference on each access.
 */
package game.hero.ui.element.traditional.page.personal.others

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1
import weltetec.WelteTecState

object ChangeFollowAsyncProperty {
    val getChangeFollowAsyncFields: KProperty1<WelteTecState, Async<*>>
        get() = WelteTecState::changeFollowAsync
}
