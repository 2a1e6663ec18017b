/*
 * Returns its input string unchanged, usable wherever a (String) -> String is required.
 */
package game.hero.data.repository

object IdentityString : (String) -> String {

    override fun invoke(value: String): String {
        return value
    }

}
