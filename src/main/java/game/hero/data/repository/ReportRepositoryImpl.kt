package game.hero.data.repository

import game.hero.data.entity.report.ReportArgs
import game.hero.data.network.api.ReportApi
import game.hero.data.network.entity.req.ReqReportParam
import game.hero.data.repository.base.BaseRepository
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import report.ReportRepository

class ReportRepositoryImpl(koin: Koin) : BaseRepository(koin), ReportRepository {

    // Lazily resolved from the root scope using Koin's default lazy mode.
    private val reportApi: ReportApi by lazy(x7.b_2.b(), ReportApiInjector(koin.I().h(), null, null))

    /** Resolves [ReportApi] from the given Koin scope. */
    class ReportApiInjector(
        private val scope: Scope,
        private val qualifier: t7.a?,
        private val parameters: (() -> ParametersHolder)?
    ) : Lambda<ReportApi>(0), () -> ReportApi {
        // Called once by the lazy delegate; it is built with no qualifier and no parameters.
        override fun invoke(): ReportApi {
            return scope.p(ReportApi::class, qualifier, parameters)
        }
    }

    override fun postReport(args: ReportArgs, reasonList: List<String>, input: String?): Flow<Unit> {
        return requestFlow {
            // An empty reason list and a null input are both passed on as given.
            val param = ReqReportParam(args.type, args.id, reasonList, input)
            // The first access of reportApi triggers its lazy resolution from the root scope.
            reportApi.report(param)
        }
    }
}
