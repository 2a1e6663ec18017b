package model

/** A value with a flag, e.g. a topic and whether it is checked. */
data class KeyValueFlag<T, F>(val value: T, val checked: F)
