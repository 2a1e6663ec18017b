package app.ui.keyvalue

import game.hero.data.entity.common.KeyValue

/**
 * Returns the key of each KeyValue, typed as Any? and visible only within this module.
 */
internal object KeyValueKeyMapper : (KeyValue) -> Any? {
    override fun invoke(kv: KeyValue): Any? {
        return kv.key
    }
}
