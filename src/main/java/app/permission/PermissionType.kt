package app.permission

/** A reviewer's verdict on a reply, as /v2/audit/comment takes it. */
enum class PermissionType(val value: Int) { Approve(1), Reject(2), Pending(3) }
