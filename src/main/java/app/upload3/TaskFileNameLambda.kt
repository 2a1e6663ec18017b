/*
 * Extracts the task's md5, which is the key used to match it against file sessions.
 */
package app.upload3

import app.upload2.UploadApkTask

class TaskFileNameLambda : suspend (UploadApkTask) -> String {
    override suspend fun invoke(task: UploadApkTask): String{
        return task.md5
    }
}
