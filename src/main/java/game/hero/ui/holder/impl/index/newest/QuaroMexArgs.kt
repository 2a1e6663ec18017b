package game.hero.ui.holder.impl.index.newest

/** Which list a QuaroMexVM pages: the newest apps or those open for reservation. */
enum class QuaroMexArgs { Newest, Reserve }
