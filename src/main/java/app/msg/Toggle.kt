/*
 * Two-state switch that carries its integer form: 1 for on, 0 for off.
 */
package app.msg

sealed class Toggle(val value: Int) {

    object ToggleOn : Toggle(1)
    object ToggleOff : Toggle(0)
}
