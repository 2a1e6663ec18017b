/*
 * Returns the given string unchanged, as a function value.
 */
package game.hero.data.repository

private object StringIdentityMapper : Function1<String, String> {
    override fun invoke(value: String): String {
        return value
    }
}
