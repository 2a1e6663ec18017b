/*
 * Sealed set of five singleton load states used to signal loading progress.
 */
package ui.state

sealed class LoadState {
    object IdleState : LoadState()
    object LoadingState : LoadState()
    object SuccessState : LoadState()
    object ErrorState : LoadState()
    object EmptyState : LoadState()

    /**
     * Equality is by runtime class, so two references to the same state always compare equal.
     * hashCode uses the class too, which keeps it consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadState) return false
        return javaClass == other.javaClass
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
