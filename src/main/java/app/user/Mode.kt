/*
 * Closed set of three modes, each fixed to integer 0, 1 or 2.
 */
package app.user

sealed class Mode(val value: Int) {
    object Zero : Mode(0)
    object One : Mode(1)
    object Two : Mode(2)
}
