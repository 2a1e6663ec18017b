package app.repo2

import kotlinx.coroutines.flow.Flow
import install.InstallStatus
import model.HomeNotice
import model.HostEvent
import model.UrlAction

interface TopicRepository {

    fun observeList(): Flow<HostEvent>
    fun observeDownload(url: String): Flow<UrlAction>
    fun observeRefresh(fromUser: Boolean): Flow<InstallStatus>
    fun observeStatus(): Flow<HomeNotice>
    fun clearCache()
    /**
     * Returns nothing; callers suspend until loading by this id finishes.
     */
    suspend fun loadById(id: String)
}
