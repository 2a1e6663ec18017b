/*
 * Renders a KeyValue as text by returning its key alone.
 */
package game.hero.data.repository

import game.hero.data.entity.common.KeyValue

internal val KeyValueText: (KeyValue) -> CharSequence = { kv -> kv.key }
