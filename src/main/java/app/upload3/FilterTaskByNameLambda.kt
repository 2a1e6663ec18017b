/*
 * Accepts a task whose package name is in the given list; an empty list accepts none.
 */
package app.upload3

import app.upload2.UploadApkTask

class FilterTaskByNameLambda(private val pkgNames: List<String>) : suspend (UploadApkTask) -> Boolean {
    override suspend fun invoke(task: UploadApkTask): Boolean {
        return task.pkgName in pkgNames
    }
}
