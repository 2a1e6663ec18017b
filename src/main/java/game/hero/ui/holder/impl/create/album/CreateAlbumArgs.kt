package game.hero.ui.holder.impl.create.album

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The album to edit; null creates one. */
@Parcelize
data class CreateAlbumArgs(val albumId: String?) : Parcelable
