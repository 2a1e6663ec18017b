/*
 * Mavericks state holding one async result, which starts as Uninitialized.
 */
package ui.chat.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class GroupChatFilePlusState<T>(
    val plusAsync: Async<T> = Uninitialized
):MavericksState
