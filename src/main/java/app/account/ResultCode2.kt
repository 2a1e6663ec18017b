/*
 * Sealed set of coded results; Idle is the only case, carrying 1.
 */
package app.account

sealed class ResultCode2(val value: Int) {
    object Idle : ResultCode2(1)
}
