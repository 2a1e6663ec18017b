package app.repo2

import kotlinx.coroutines.flow.Flow
import install.InstallStatus
import model.HomeNotice
import model.HostEvent
import model.UrlAction

interface TopicRepository {

    fun observeHostEvents(): Flow<HostEvent>
    fun loadUrlAction(url: String): Flow<UrlAction>
    fun checkUpdate(fromUser: Boolean): Flow<InstallStatus>
    fun loadNotice(): Flow<HomeNotice>
    fun checkHosts()
    /**
     * Marks the notice of this id as shown, so loadNotice no longer emits it.
     */
    suspend fun markNoticeShown(id: String)
}
