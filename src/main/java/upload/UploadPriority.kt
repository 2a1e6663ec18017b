/*
 * Integer priorities for upload requests: Low 0, Normal 1, High 2, Urgent 2, Highest 3.
 */
package upload

sealed class UploadPriority(val priority: Int) {
    object LowPriority : UploadPriority(0)
    object NormalPriority : UploadPriority(UploadPriority.LowPriority.priority + 1)
    object HighPriority : UploadPriority(UploadPriority.NormalPriority.priority + 1)
    object HighestPriority : UploadPriority(3)
    object UrgentPriority : UploadPriority(2)
}
