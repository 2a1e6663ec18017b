/*
 * Turns a flow of upload results into a flow of strings: on each collection it emits host followed
 * directly by path, adding no separator.
 */
package app.message.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import image.upload.sync.ImageSyncUploadInfo

internal class AvatarFlow(
    private val source: Flow<ImageSyncUploadInfo>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { info ->
            collector.emit(info.host + info.path)
        }
    }
}
