package game.hero.data.entity.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A key with its display value, e.g. a tag id and its name; parcelable, as screen arguments carry it.
 * Shown as its value: a post card's topic chip reads "#$item".
 */
@Parcelize
data class KeyValue(val key: String, val value: String) : Parcelable {
    override fun toString() = value
}
