package game.hero.ui.holder.impl.detail.patch

import android.os.Parcelable
import game.hero.data.entity.patch.PatchInfo
import kotlinx.parcelize.Parcelize

/** Args of a patch's page: the patch as its list gave it. */
@Parcelize
data class PatchDetailArgs(val info: PatchInfo) : Parcelable
