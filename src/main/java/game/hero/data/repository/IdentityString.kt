package game.hero.data.repository

/**
 * Returns its input unchanged, for callers that need a String mapping function.
 */
object IdentityString : (String) -> String {

    override fun invoke(it: String): String {
        return it
    }

}
