package chat.home.items

/**
 * Returns its string argument unchanged, widened to the Any type.
 */
object IdentityStringMapper : Function1<String, Any> {
    override fun invoke(value: String): Any = value
}
