package app.verifyapk

import common.diff.DiffItem

/** An uploaded app waiting for review, a reviewed one, and an app's review log. */
data class VerifyApkWait(val id: String, val name: String) : DiffItem { override val uniqueId get() = id }

data class VerifyApkRecord(val id: String, val name: String, val status: Int) : DiffItem { override val uniqueId get() = id }

data class VerifyApkDetail(val id: String, val status: Int)

enum class ApkReviewResult(val value: Int) { Pass(1), Refuse(2) }
