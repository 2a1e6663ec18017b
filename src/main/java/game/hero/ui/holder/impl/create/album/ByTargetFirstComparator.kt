/*
 * Orders album items so that any item equal to the target sorts before all the others.
 */
package game.hero.ui.holder.impl.create.album

import item.AlbumRef

class ByTargetFirstComparator(
    private val target: AlbumRef
) : Comparator<AlbumRef> {
    override fun compare(a: AlbumRef, b: AlbumRef) = compareValues(
        if (a == target) -1 else 1,
        if (b == target) -1 else 1,
    )
}
