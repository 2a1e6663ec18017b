package app.verify.entity

/** A post's review state, as the audit log and /v2/audit/post give it. */
enum class ReviewStatus(val code: Int) { Pending(0), Approved(1), Rejected(2), Unknown(-1) }
