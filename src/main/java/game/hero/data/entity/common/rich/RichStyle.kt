package game.hero.data.entity.common.rich

/** A text style of a course; tag is its wire code. */
sealed class RichStyle(val tag: String) {
    object None : RichStyle("")
    object Bold : RichStyle("bold")
    object Italic : RichStyle("italic")
    object UnderLine : RichStyle("underline")
    object DeleteLine : RichStyle("delete_line")
    object UnderDeleteLine : RichStyle("under_delete_line")
    data class FontColor(val color: Int) : RichStyle("color:$color")
    data class FontSize(val size: Int) : RichStyle("size:$size")

    companion object {
        fun fromCode(code: String?): RichStyle = when {
            code == null -> None
            code.startsWith("color:") -> code.substringAfter(':').toIntOrNull()?.let(::FontColor) ?: None
            code.startsWith("size:") -> code.substringAfter(':').toIntOrNull()?.let(::FontSize) ?: None
            else -> listOf(Bold, Italic, UnderLine, DeleteLine, UnderDeleteLine).firstOrNull { it.tag == code } ?: None
        }
    }
}
