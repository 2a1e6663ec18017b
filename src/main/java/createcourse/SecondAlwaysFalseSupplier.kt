/*
 * Zero-argument Boolean function that returns false on every invocation.
 */
package createcourse

private object SecondAlwaysFalseSupplier : (() -> Boolean) {
    override fun invoke(): Boolean = false
}
