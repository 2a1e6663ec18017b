package app.message.repository

/**
 * Accepts a Unit result and does nothing, for slots that need a Function1 callback.
 */
private object UnitHandler : Function1<Unit, Unit> {
    override fun invoke(target: Unit) {
        // Intentionally ignore the result.
    }
}
