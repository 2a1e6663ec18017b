package app.repo2

import kotlinx.coroutines.flow.Flow
import app.install.InstallStatus
import app.diff.DiffList
import app.diff.UrlAction
import app.load.LoadStatus

interface TopicRepository {

    fun observeList(): Flow<DiffList>
    fun observeDownload(url: String): Flow<UrlAction>
    fun observeRefresh(fromUser: Boolean): Flow<InstallStatus>
    fun observeStatus(): Flow<LoadStatus>
    fun clearCache()
    /**
     * Returns nothing; callers suspend until loading by this id finishes.
     */
    suspend fun loadById(id: String)
}
