/*
 * Singleton (Unit) -> Unit that does nothing with its argument and returns Unit.
 */
package game.hero.data.repository

private object EmptyUnitConsumer : (Unit) -> Unit {
    override fun invoke(value: Unit) = Unit
}
