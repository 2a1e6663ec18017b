package apktype

import game.hero.data.entity.common.KeyValue

/**
 * One group of type values to filter app lists by (name is its key in a list call), with the
 * values chosen in it.
 */
data class ApkTypeGroup(val name: String, val title: String, val items: List<KeyValue>)
