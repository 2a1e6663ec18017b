/*
 * Defines three upload states. Each state has an Int stored in the database and a flag that says
 * whether it can still be submitted, and the nested class converts between the two for Room.
 */
package app.upload2

import androidx.room.TypeConverter

sealed class UploadStatus(
    val value: Int,
    val canSubmit: Boolean,
) {
    object Idle : UploadStatus(-1, true)
    object Pending : UploadStatus(0, true)
    /**
     * Done is the only state whose canSubmit is false.
     */
    object Done : UploadStatus(1, false)

    class SubmitStatusConverter {
        @TypeConverter
        fun toInt(info: UploadStatus?): Int {
            // A null status is written as 0, the Pending value.
            return (info ?: Pending).value
        }

        @TypeConverter
        fun fromInt(info: Int?): UploadStatus {
            return when (info) {
                Done.value -> {
                    Done
                }
                Idle.value -> {
                    Idle
                }
                Pending.value -> {
                    Pending
                }
                else -> {
                    // Unknown or null stored values read back as Pending. For example, 5 becomes
                    // Pending.
                    Pending
                }
            }
        }
    }
}
