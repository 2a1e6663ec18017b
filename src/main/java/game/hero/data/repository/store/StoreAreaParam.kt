package game.hero.data.repository.store

/**
 * A store area: the store lists, ranks and searches the apps of one area at a time. reqValue is
 * the area code the API takes.
 */
enum class StoreAreaParam(val reqValue: String) {
    TaiWan("tw"),
    Japan("jp"),
    Korea("kr"),
    Philippines("ph"),
    Thailand("th"),
    Usa("us"),
    Singapore("sg"),
    Brazil("br"),
    Canada("ca"),
    England("uk"),
    Indonesia("id"),
    Malaysia("my"),
    Belarus("by");

    companion object {
        /** Every area, in the order the area picker shows them. */
        fun allAreas(): List<StoreAreaParam> = values().toList()
    }
}
