/*
 * Builds the more-info state from two flags, and more info is shown when either flag is true.
 */
package game.hero.ui.holder.impl.detail.album

internal class MoreInfoCombiner {
    suspend fun combine(firstFlag: Boolean, secondFlag: Boolean): MoreInfoState {
        // Only (false, false) hides it.
        val value = secondFlag || firstFlag
        return MoreInfoState(
            showMoreInfo = value,
            isPackageCurrentUser = firstFlag,
            isPackageFollowedByCurrentUser = secondFlag,
        )
    }
}
