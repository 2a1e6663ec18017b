/*
 * Identity function for strings, returning its argument unchanged wherever a String mapper is
 * required.
 */
package game.hero.data.repository

internal object StringIdentity : (String) -> String {
    override fun invoke(it: String): String {
        return it
    }
}
