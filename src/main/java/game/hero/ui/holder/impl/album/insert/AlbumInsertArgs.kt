package game.hero.ui.holder.impl.album.insert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlbumInsertArgs(val apkId: String) : Parcelable
