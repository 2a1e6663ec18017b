/*
 * Four parcelable sort options, each holding a request string and an integer position.
 */
package game.hero.data.entity.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class TypeSortParam(val value: String, val index: Int) : Parcelable {

    @Parcelize
    object Week : TypeSortParam("rank", 0)

    @Parcelize
    object Hot : TypeSortParam("hot", 1)

    @Parcelize
    object Newest : TypeSortParam("new", 2)

    @Parcelize
    object Total : TypeSortParam("download", 3)

    /**
     * Equality compares only the string and ignores the index, and hashCode below hashes that same
     * string so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeSortParam) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
