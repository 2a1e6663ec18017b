/*
 * Handles a failed download as a suspend block run in a coroutine scope: it posts a
 * DownloadException to Bugly crash reporting and marks the task FAILED in the database. If the
 * task info and its group can then be found, it also sends a dl_fail analytics event carrying
 * group and task details, the tag and the error message.
 */
package game.hero.data.repository

import analytics.putGroup
import analytics.putTaskInfo
import com.misaza.analytics.android.sdk.EventProperties
import com.tencent.bugly.crashreport.CrashReport
import dloaddb.DownloadTask
import game.hero.common.DownloadException
import kotlinx.coroutines.CoroutineScope

internal class DloadFailureReporter(
    private val message: String,
    private val error: Throwable?,
    private val impl: DloadRepositoryImpl,
    private val taskId: String,
    private val tag: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CrashReport.postCatchedException(
            DownloadException(
                message,
                error
            )
        )

        impl.dao.updateState(
            taskId,
            DownloadTask.State.FAILED
        )

        // Returns quietly when the task info or its group is missing; the FAILED state is already
        // written by then, so only the event is skipped.
        val taskInfo = impl.dao.findTaskInfo(taskId) ?: return
        val group = impl.dao.findGroup(taskInfo.groupId) ?: return

        val rawEvt = putTaskInfo(
            putGroup(
                EventProperties(),
                group
            ),
            taskInfo
        )

        // With no Throwable, withError receives null.
        val completeEvt = rawEvt.withTag(tag).withError(error?.message)

        impl.dataApi.track(
            eventName = "dl_fail",
            attributes = completeEvt
        )
    }
}
