/*
 * Copies a response key-value pair into the KeyValue entity, with the key and value unchanged.
 */
package app.core

import app.result.RespKeyValue
import game.hero.data.entity.common.KeyValue

object KeyValueMapper : BaseMapper<RespKeyValue, KeyValue>() {
    override fun convert(value: RespKeyValue): KeyValue {
        return KeyValue(value.key, value.value)
    }
}
