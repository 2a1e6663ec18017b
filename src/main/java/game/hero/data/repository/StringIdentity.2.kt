package game.hero.data.repository

// String -> String 恒等映射
internal val StringIdentity: (String) -> String = { it }
