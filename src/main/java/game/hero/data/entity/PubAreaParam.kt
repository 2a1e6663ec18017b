package game.hero.data.entity

/** The area an app is published in; value is the area code the API sends. */
enum class PubAreaParam(val value: String) {
    China("cn"), TaiWan("tw"), Japan("jp"), Korea("kr"), Philippines("ph"), Thailand("th"), Usa("us"), Singapore("sg");

    companion object {
        /** The area of an API code; null for a code of no area here. */
        fun parse(value: String): PubAreaParam? = values().firstOrNull { it.value == value }
    }
}
