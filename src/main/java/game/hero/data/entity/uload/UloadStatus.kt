package game.hero.data.entity.uload

import kotlin.math.min

/**
 * Status of one file upload (apk, video, chat file): Working/Paused/Fail carry the bytes sent so
 * far and the total; progress is their fraction, held below 1 until the upload reports Success.
 */
sealed class UloadStatus {
    open val curSize: Long get() = 0L
    open val totalSize: Long get() = 0L
    open val progress: Float
        get() = if (totalSize <= 0L || curSize <= 0L) 0f else min(curSize.toFloat() / totalSize, 0.99f)

    object Unknown : UloadStatus()
    object Await : UloadStatus()
    data class Working(override val curSize: Long, override val totalSize: Long) : UloadStatus()
    data class Paused(override val curSize: Long, override val totalSize: Long) : UloadStatus()
    data class Fail(override val curSize: Long, override val totalSize: Long) : UloadStatus()
    data class Success(override val totalSize: Long) : UloadStatus() {
        override val curSize: Long get() = totalSize
        override val progress: Float get() = 1f
    }
}
