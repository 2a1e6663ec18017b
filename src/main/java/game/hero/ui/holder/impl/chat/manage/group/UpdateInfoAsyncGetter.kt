/*
 * Returns the state's updateInfoAsync value as is, with no further processing.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.airbnb.mvrx.Async

internal object UpdateInfoAsyncGetter : (ManageGroupState) -> Async<Unit> {

            override fun invoke(state: ManageGroupState) = state.updateInfoAsync
        }
