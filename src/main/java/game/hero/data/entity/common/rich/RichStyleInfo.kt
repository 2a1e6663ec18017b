package game.hero.data.entity.common.rich

/** A style over the characters begin until end of a course text. */
data class RichStyleInfo(val begin: Int, val end: Int, val style: RichStyle)
