/*
 * Maps a stored UploadEntity to an UploadResponse by copying each field across, as a single shared
 * function object.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.entity.UploadResponse
import records.UploadEntity

object EntityMapper : (UploadEntity) -> UploadResponse {
    /**
     * Arguments are positional, so their order must match the UploadResponse constructor; fileSize
     * is last.
     */
    override fun invoke(mapSelf: UploadEntity) = UploadResponse(mapSelf.id(), mapSelf.filePath(), mapSelf.uploadId(), mapSelf.md5(), mapSelf.state(), mapSelf.partNumber(), mapSelf.uploadedSize(), mapSelf.progress(),mapSelf.fileSize())
}
