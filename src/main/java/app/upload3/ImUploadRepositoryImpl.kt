/*
 * Exposes the upload groups recorded for one chat session as a flow read from the injected
 * UploadApkRecordDao, turning each row's group and records into an UploadGroup.
 */
package app.upload3

import app.message.repository.BaseRepository
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import flowext.mapList
import im.db.UploadApkRecordDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.l
import upload.group.UploadGroup
import upload.repo.SessionGroupSource
import kotlin.coroutines.CoroutineContext

class ImUploadRepositoryImpl(koin: org.koin.core.Koin) : BaseRepository(koin), SessionGroupSource, CoroutineScope {

    private val store: UploadApkRecordDao by koin.inject()

    /**
     * SupervisorJob keeps one failing child from cancelling the scope's other coroutines; the IO
     * context is built on first use.
     */
    override val coroutineContext: CoroutineContext by lazy { Dispatchers.IO + SupervisorJob() }

    override fun observeGroups(session: SessionSelector): Flow<List<UploadGroup>> = store
            .observeBySession(session.id())
            .mapList { e -> UploadGroup(e.group, e.records) }
            .l()
}
