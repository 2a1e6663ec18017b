package game.hero.data.entity.common

/**
 * A key with its display value, e.g. a tag id and its name.
 */
data class KeyValue(val key: String, val value: String)
