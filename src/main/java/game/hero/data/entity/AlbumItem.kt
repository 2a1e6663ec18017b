package game.hero.data.entity

/** A picture of an app as its owner's manage page sends and loads it: where it is stored and its size. */
data class AlbumItem(val path: String, val width: Int, val height: Int, val type: Int, val host: String = "")
