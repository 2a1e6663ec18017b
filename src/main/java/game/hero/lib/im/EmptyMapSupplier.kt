/*
 * Each call returns a separate, new, empty, insertion-ordered map.
 */
package game.hero.lib.im

internal object EmptyMapSupplier : () -> MutableMap<String, String> {
    override fun invoke(): MutableMap<String, String> = mutableMapOf()
}
