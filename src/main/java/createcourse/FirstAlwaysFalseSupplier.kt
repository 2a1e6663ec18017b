/*
 * Zero-argument Boolean function that returns false on every invocation.
 */
package createcourse

private object FirstAlwaysFalseSupplier : (() -> Boolean) {
    override fun invoke(): Boolean = false
}
