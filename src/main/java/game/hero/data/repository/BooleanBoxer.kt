package game.hero.data.repository

// Boolean 恒等映射
internal val BooleanBoxer: (Boolean) -> Boolean = { enabled -> enabled }
