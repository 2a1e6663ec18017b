package verifymodel

import ae.SimpleApkInfo
import common.diff.DiffItem
import game.hero.data.entity.user.simple.SimpleUserInfo

/** A report on an app, as a manager's report list shows it. */
data class VerifyReportModel(
    val id: String, val apkInfo: SimpleApkInfo, val applier: SimpleUserInfo, val bepApplier: SimpleUserInfo?,
    val reason: String, val time: Long, val verifyStatus: Int, val correctApkInfo: String?, val cost: Int,
) : DiffItem { override val uniqueId get() = id }
