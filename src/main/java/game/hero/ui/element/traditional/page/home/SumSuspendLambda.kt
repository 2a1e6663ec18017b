/*
 * A suspending function object that returns the sum of two Ints.
 */
package game.hero.ui.element.traditional.page.home

internal class SumSuspendLambda : suspend (Int, Int) -> Int {
  override suspend fun invoke(a: Int, b: Int): Int = a + b
}
