/*
 * Lists the states a task can be in. Each has a fixed integer code and flags saying whether resume
 * or pause is allowed.
 */
package app.task

sealed class TaskState(val state: Int, val canResume: Boolean, val canPause: Boolean) {
    object Idle : TaskState(0, false, false)
    object Waiting : TaskState(1, true, false)
    object Running : TaskState(2, true, true)
    object Paused : TaskState(3, true, true)
    object Failed : TaskState(4, true, false)
    object Cancelled : TaskState(5, false, false)

    /**
     * Prints the object's simple class name, such as Running.
     */
    override fun toString(): String {
        return this::class.java.simpleName
    }
}
