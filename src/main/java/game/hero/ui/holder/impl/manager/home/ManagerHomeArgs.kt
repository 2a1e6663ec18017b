package game.hero.ui.holder.impl.manager.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the signed-in manager may manage; the personal tab shows its settings button while isManager. */
@Parcelize
data class ManagerHomeArgs(
    val isManager: Boolean,
    val canManageGames: Boolean,
    val canManageComments: Boolean,
    val canManageAlbums: Boolean,
) : Parcelable
