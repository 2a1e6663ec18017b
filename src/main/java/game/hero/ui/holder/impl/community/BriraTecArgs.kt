package game.hero.ui.holder.impl.community

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The app whose community page opens. */
@Parcelize
data class BriraTecArgs(val apkId: String) : Parcelable
