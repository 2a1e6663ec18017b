package game.hero.ui.holder.impl.patch.uload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Args of the patch list of one package (PatchListActivity). */
@Parcelize
data class PatchListArgs(val pkgName: String, val iconUrl: String) : Parcelable
