/*
 * Immutable string key/value pair with value-based equality from the data class.
 */
package app.result

data class RespKeyValue(val key: String, val value: String)
