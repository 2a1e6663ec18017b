package game.hero.data.entity.common.rich

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A style over the characters begin until end of a course text. */
@Parcelize
data class RichStyleInfo(val begin: Int, val end: Int, val style: RichStyle) : Parcelable
