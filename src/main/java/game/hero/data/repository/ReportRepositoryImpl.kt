/*
 * Builds a report request from the target type, target id, reasons and input text, sends it
 * through the report API, then emits one Unit.
 */
package game.hero.data.repository

import game.hero.data.entity.report.ReportArgs
import app.network.api.ReportApi
import game.hero.data.network.entity.req.ReqReportParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.Koin
import report2.ReportRepository

class ReportRepositoryImpl(koin: Koin) : ReportRepository {

    // Lazily resolved from the root scope using Koin's default lazy mode.
    private val reportApi: ReportApi by koin.inject()

    override fun submitReport(args: ReportArgs, reasonList: List<String>, input: String): Flow<Unit> {
        // The flow is cold, so each collection sends the report again, and a throwing call emits
        // nothing.
        return flow {
            val param = ReqReportParam(args.targetType, args.targetId, reasonList, input)
            reportApi.reportUser(param)
            emit(Unit)
        }
    }
}
