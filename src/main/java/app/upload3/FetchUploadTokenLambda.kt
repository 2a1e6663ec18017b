/*
 * Returns the group's package name as is, with no other work.
 */
package app.upload3

import app.upload2.UploadApkGroup

class FetchUploadTokenLambda : suspend (UploadApkGroup) -> String {
    override suspend fun invoke(group: UploadApkGroup): String{
        return group.pkgName
    }
}
