/*
 * Copies an upload response's URL, file key, size, hash, xObsDate and xObsAuth into an APK file
 * upload request, one field each.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.entity.UploadResponse
import game.hero.data.network.entity.req.ReqUploadApkFile

object ToUploadApkReqMapper {
  operator fun invoke(mapSelf: UploadResponse) = ReqUploadApkFile(
      uploadUrl = mapSelf.uploadUrl(),
      fileKey = mapSelf.fileKey(),
      size = mapSelf.size(),
      fileHash = mapSelf.fileHash(),
      xObsDate = mapSelf.xObsDate(),
      xObsAuth = mapSelf.xObsAuth(),
  )
}
