/*
 * Observes Apk-type entries from the repository's file store and passes each emitted list through
 * FilterFileInfoLambda, keeping only sessions whose md5 is in the given list.
 */
package app.upload3

import app.flow.filterEach
import app.im.entity.ImSessionEntity
import app.im.entity.TaskStatusKey
import kotlinx.coroutines.flow.Flow

class FlatMapLatestFileLambda(private val repo: ApkUploadRepositoryImpl) : suspend (it: List<String>) -> Flow<List<ImSessionEntity>> {
    override suspend fun invoke(it: List<String>): Flow<List<ImSessionEntity>> {
        val map = repo.forwardGetFileStore().observeByType(TaskStatusKey.Apk)

        val fff = map.filterEach(FilterFileInfoLambda(it))

        return fff
    }
}
