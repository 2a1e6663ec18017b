/*
 * Maps text styles to and from string codes: each case fixes its tag, and fromCode turns a
 * received code back into a case, falling back to None.
 */
package game.hero.data.entity.common.rich

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A text style of a course; tag is its wire code. */
sealed class RichStyle(val tag: String) : Parcelable {
    @Parcelize object None : RichStyle("")
    @Parcelize object Bold : RichStyle("bold")
    @Parcelize object Italic : RichStyle("italic")
    @Parcelize object UnderLine : RichStyle("underline")
    @Parcelize object DeleteLine : RichStyle("delete_line")
    @Parcelize object UnderDeleteLine : RichStyle("under_delete_line")
    @Parcelize data class FontColor(val color: Int) : RichStyle("color:$color")
    @Parcelize data class FontSize(val size: Int) : RichStyle("size:$size")

    companion object {
        /**
         * Colour and size parse the number after the first colon, e.g. "size:18" gives
         * FontSize(18) and "size:big" gives None. Other codes must match a plain tag exactly, and
         * null or unknown codes also give None.
         */
        fun fromCode(code: String?): RichStyle = when {
            code == null -> None
            code.startsWith("color:") -> code.substringAfter(':').toIntOrNull()?.let(::FontColor) ?: None
            code.startsWith("size:") -> code.substringAfter(':').toIntOrNull()?.let(::FontSize) ?: None
            else -> listOf(Bold, Italic, UnderLine, DeleteLine, UnderDeleteLine).firstOrNull { it.tag == code } ?: None
        }
    }
}
