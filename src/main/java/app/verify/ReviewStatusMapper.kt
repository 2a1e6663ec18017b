/*
 * Maps a numeric review code to ReviewStatus. It is typed Any to Any, so callers cast the result
 * back.
 */
package app.verify

import app.core.BaseMapper
import app.verify.entity.ReviewStatus

object ReviewStatusMapper : BaseMapper<Any, Any>() {
    override fun Any.map(): ReviewStatus {
        // Any numeric type is accepted and truncated by toInt. Anything else fails the cast with
        // ClassCastException.
        return fromCode((this as Number).toInt())
    }

    /**
     * Codes other than the three known ones become Unknown rather than failing.
     */
    private fun fromCode(code: Int): ReviewStatus {
        return when (code) {
            ReviewStatus.Pending.code ->ReviewStatus.Pending
            ReviewStatus.Approved.code -> ReviewStatus.Approved
            ReviewStatus.Rejected.code -> ReviewStatus.Rejected
            else ->ReviewStatus.Unknown
        }
    }
}
