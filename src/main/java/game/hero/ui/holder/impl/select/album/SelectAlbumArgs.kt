/*
 * The two openers of the album picker, each a parcelable singleton so it can travel as screen
 * args.
 */
package game.hero.ui.holder.impl.select.album

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Who opens the album picker. */
sealed class SelectAlbumArgs : Parcelable {
    @Parcelize object ChatHome : SelectAlbumArgs()
    @Parcelize object CreateCourse : SelectAlbumArgs()
}
