package app.message.repository

/**
 * Typed as Function1<Unit, Unit> so it fits where a result callback is required.
 */
private object UnitDiscarder : Function1<Unit, Unit> {
    override fun invoke(target: Unit) {
        // Intentionally ignore the result.
    }
}
