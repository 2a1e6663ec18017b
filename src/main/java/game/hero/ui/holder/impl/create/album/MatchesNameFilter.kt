/*
 * Predicate that is true for an APK entity whose package name exactly equals the given one.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.ApkEntity

internal class MatchesNameFilter(
    private val packageName: String
) : (ApkEntity) -> Boolean {
    override fun invoke(it: ApkEntity) = it.packageName == packageName
}
