/*
 * Parcelable sealed set of chat kinds, each a singleton object, so a kind can be passed through
 * Android parcels.
 */
package game.hero.ui.holder.impl.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ChatType : Parcelable {
    @Parcelize
    object User : ChatType()

    @Parcelize
    object Group : ChatType()

    @Parcelize
    object Channel : ChatType()

    @Parcelize
    object Unknown : ChatType()
}
