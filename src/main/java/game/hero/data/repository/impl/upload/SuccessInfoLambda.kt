/*
 * Returns the upload success info given at construction, unchanged.
 */
package game.hero.data.repository.impl.upload

import record.UploadSuccessInfo

class SuccessInfoLambda(
  private val info: UploadSuccessInfo
) {
  suspend operator fun invoke(): UploadSuccessInfo {
    return info
  }
}
