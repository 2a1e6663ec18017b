/*
 * Predicate true only for 1; any other integer, including 0, gives false.
 */
package game.hero.data.repository

internal object IsValueOneLambda : (Int) -> Boolean {
    override fun invoke(input: Int): Boolean = input == 1
}
