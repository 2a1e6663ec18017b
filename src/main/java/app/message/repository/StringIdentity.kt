/*
 * Returns the given String unchanged, as a Function1 value.
 */
package app.message.repository

private object StringIdentity : Function1<String, String> {
    override fun invoke(target: String): String = target
}
