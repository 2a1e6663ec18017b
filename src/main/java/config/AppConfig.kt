package config

import app.network.api.ReportApi
import org.koin.core.context.GlobalContext

/** Settings the app reads from the server. */
object AppConfig {
    /** The reasons a report can choose from, as the server lists them; none when they can't be had. */
    suspend fun reportReasonList(): List<String> =
        runCatching { GlobalContext.get().get<ReportApi>().loadReasons() }.getOrDefault(emptyList())
}
