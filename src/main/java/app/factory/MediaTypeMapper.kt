/*
 * Maps an integer code to ApkDetailType: 0 is Official, 1 is Player, and any other value,
 * including negatives, is Other.
 */
package app.factory

import app.core.BaseMapper
import app.apk.ApkDetailType

object MediaTypeMapper : BaseMapper<Int, ApkDetailType>() {

    override fun convert(input: Int): ApkDetailType = when (input) {
        0 -> ApkDetailType.Official
        1 -> ApkDetailType.Player
        else -> ApkDetailType.Other
    }

}
