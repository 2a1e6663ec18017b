/*
 * Outcome of a download request: Success holds the id of the started download, and Failed holds an
 * optional message.
 */
package app.download

sealed class DownloadResult {
    // 成功
    data class Success(val downloadId: String) : DownloadResult()

    // 失败
    class Failed protected constructor() : DownloadResult() {
        var message: String? = null
            private set

        /**
         * Two Failed instances are equal when their messages match, including when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failed) return false
            return message == other.message
        }

        override fun hashCode(): Int = message?.hashCode() ?: 0

        override fun toString(): String = "Failed(msg=$message)"
    }
}
