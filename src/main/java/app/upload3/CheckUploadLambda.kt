/*
 * Returns true exactly when the group's submit status reports that it cannot be submitted.
 */
package app.upload3

import app.upload2.UploadApkGroup

class CheckUploadLambda : suspend (UploadApkGroup) -> Boolean {
    override suspend fun invoke(group: UploadApkGroup): Boolean {
        return !group.submitStatus.canSubmit
    }
}
