/*
 * Converts one verify-report list-item response into a VerifyReportModel. The APK info and both
 * user fields go through their mappers, and the remaining fields are copied unchanged.
 */
package verifyreport

import verifymodel.VerifyReportModel
import app.mapper.SimpleUserInfoMapper
import app.core.BaseMapper
import game.hero.data.network.entity.verify.report.RespVerifyReportItem
import ae.SimpleApkInfo6Mapper as ReportInfoMapper

/**
 * 校验报告列表项 DTO 映射器。
 * 把 RespVerifyReportItem 映射成 VerifyReportModel。
 */
object VerifyReportItemMapper : BaseMapper<RespVerifyReportItem, VerifyReportModel>() {
    override fun transform(resp: RespVerifyReportItem): VerifyReportModel = VerifyReportModel(
        id = resp.id,
        apkInfo = ReportInfoMapper.map(resp.apkInfo),
        applier = SimpleUserInfoMapper.map(resp.applier),
        bepApplier = SimpleUserInfoMapper.mapOrNull(resp.bepApplier),
        reason = resp.reason,
        time = resp.time,
        verifyStatus = resp.verifyStatus,
        correctApkInfo = resp.correctApkInfo,
        cost = resp.cost
    )
}
