package upload.repo

import upload.model.FileHash
import kotlinx.coroutines.flow.Flow

interface FileHashRepository {
    /**
     * Single-hash check; suspends, so call it from a coroutine.
     */
    suspend fun checkMd5(md5 : String)
    /**
     * 批量 查询 md5
     */
    suspend fun findByMd5List(md5List: List<String>): List<FileHash>

    /**
     * 监听md5
     */
    fun observeByMd5List(md5List: List<String>): Flow<List<FileHash>>

    /**
     * Drops the upload of md5 (a picked file taken off again): its sending stops.
     */
    suspend fun removeUload(md5: String)
}
