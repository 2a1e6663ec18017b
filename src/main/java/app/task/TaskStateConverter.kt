/*
 * Lets Room store a TaskState as its integer code and read it back.
 */
package app.task

import androidx.room.TypeConverter
import app.task.TaskState.Cancelled
import app.task.TaskState.Failed
import app.task.TaskState.Idle
import app.task.TaskState.Paused
import app.task.TaskState.Running
import app.task.TaskState.Waiting

class TaskStateConverter {
    @TypeConverter
    fun toValue(status: TaskState?) = (status ?: Idle).state

    @TypeConverter
    fun fromValue(value: Int?) = when (value) {
        Running.state -> Running
        Failed.state -> Failed
        Cancelled.state -> Cancelled
        Waiting.state -> Waiting
        Paused.state -> Paused
        else -> Idle
    }
}
