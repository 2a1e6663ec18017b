/*
 * No-op function of type (Unit) -> Unit, shared as a singleton object.
 */
package game.hero.data.repository

private object EmptyUnitAction : (Unit) -> Unit {
    override fun invoke(value: Unit) = Unit
}
