package report2

import game.hero.data.entity.report.ReportArgs
import kotlinx.coroutines.flow.Flow

/**
 * 举报仓库接口
 */
interface ReportRepository {
    /**
     * 提交举报
     *
     * @param args 举报参数
     * @param reasonList 举报理由列表
     * @param input 用户输入的举报内容
     */
    fun submitReport(args: ReportArgs, reasonList: List<String>, input: String): Flow<Unit>
}
