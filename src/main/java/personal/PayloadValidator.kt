/*
 * Returns true only when the chained calls on info complete without throwing.
 */
package personal

object PayloadValidator {
  fun isValidPayload(info: String): Boolean {
    return runCatching {
      com.blankj.utilcode.util.a_2.i(com.blankj.utilcode.util.v_2.f(info))
    }.isSuccess
  }
}
