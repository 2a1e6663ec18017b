/*
 * Returns its string argument unchanged, as a shared stateless mapping function.
 */
package app.upload3

object IdentityMapper : (String) -> String {
    override fun invoke(it: String): String = it
}
