/*
 * Mavericks state holding a selected position, starting at 0, and the async load of square types,
 * starting uninitialized.
 */
package app.home.squaretype

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.common.KeyValue

data class LanriVexTypeUS constructor(
    val position: Int = 0,
    val loadTypeAsync: Async<List<KeyValue>> = Uninitialized
) : MavericksState
