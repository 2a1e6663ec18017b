package app.verifyapk

import common.diff.DiffItem
import entity.IndexVerifyInfo
import status.VerifyStatus

/** An uploaded app waiting for review, a reviewed one, and an app's review log. */
data class VerifyApkWait(val id: String, val info: IndexVerifyInfo, val time: Long) : DiffItem { override val uniqueId get() = id }

data class VerifyApkRecord(val id: String, val info: IndexVerifyInfo, val status: VerifyStatus, val time: Long) : DiffItem { override val uniqueId get() = id }

data class VerifyApkDetail(val id: String, val info: IndexVerifyInfo, val status: VerifyStatus)

enum class ApkReviewResult(val value: Int) { Pass(1), Refuse(2) }
