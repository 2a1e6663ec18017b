/*
 * Each collection builds a fresh cold flow, uploads the image once through the view model's upload
 * service, and forwards the outcome to the caller's collector.
 */
package game.hero.ui.holder.impl.chat.manage.group

import android.net.Uri
import game.hero.data.repository.exception.UploadException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import result.UploadResult

// Uploads the picked image and emits the successful result; a failed upload is rethrown as UploadException.
internal class UpdateAvatarUploadFlow(
        private val vm: ManageGroupVM,
        private val uri: Uri
    ) : Flow<UploadResult.Success> {

        override suspend fun collect(collector: FlowCollector<UploadResult.Success>) = flow<UploadResult.Success> {
            vm.apkUpload.uploadImage(uri).let {
                // An Error result emits nothing and ends the flow by throwing an exception that
                // carries its error.
                when (it) {
                    is UploadResult.Success -> emit(it)
                    is UploadResult.Error -> throw UploadException(it.error())
                }
            }

        }.collect(collector)
    }
