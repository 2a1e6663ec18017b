/*
 * Supplies a new, empty, mutable ArrayList of ApkEntity on every call.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.ApkEntity

internal object CreateAlbumVMD : () -> MutableList<ApkEntity> {
    override fun invoke(): MutableList<ApkEntity> {
        return ArrayList()
    }
}
