package game.hero.data.network.entity.verify.report

import app.account.model.RespSimpleUserInfo
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo6

/** A report on an app: the app, who reported it, who answered, why, when and how it was settled. */
data class RespVerifyReportItem(
    val id: String, val apkInfo: RespSimpleApkInfo6, val applier: RespSimpleUserInfo, val bepApplier: RespSimpleUserInfo?,
    val reason: String, val time: Long, val verifyStatus: Int, val correctApkInfo: String?, val cost: Int,
)
