/*
 * Adds a local APK to a group chat's files. dispatch turns an item's upload status into at most
 * one action: attaching an existing APK to the group, or uploading the file for that group. Each
 * action runs through loadData, and its reducer copies the result into its own state field,
 * plusAsync or uploadAsync. The factory builds the view model with the group id taken from the
 * context arguments.
 */
package game.hero.ui.holder.impl.chat.group.files.plus.local

import com.airbnb.mvrx.ViewModelContext
import game.hero.common.entity.value.apk.ApkId
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import group.GroupRepository
import kotlinx.coroutines.flow.map
import model.ApkItemModel
import org.koin.core.Koin
import status.ApkUploadStatus
import status.ApkUploadStatus.Failed
import status.ApkUploadStatus.Plus
import status.ApkUploadStatus.Ready
import status.ApkUploadStatus.Upload
import status.ApkUploadStatus.Waiting
import upload.ApkUploadService

class GroupChatFilePlusLocalVM(koin: Koin, private val groupId: String) :
    BaseViewModel4<GroupChatFilePlusLocalState>(GroupChatFilePlusLocalState()) {
    private val groupRepository: GroupRepository by koin.inject()
    private val fileRepository: ApkUploadService by koin.inject()

    /**
     * Only Plus and Upload start work; Waiting, Ready and Failed are no-ops.
     */
    fun dispatch(info: ApkItemModel, status: ApkUploadStatus) {
        val s = ApkId.of(info.apkId())
        when (status) {
            Waiting -> {}
            Ready -> {}

            Plus ->
                plusToGroup(info.apkId())

            Upload ->
                upload(info.name(), info.size(), info.path())

            Failed -> {}
        }
    }

    private fun plusToGroup(apkId: String) {
        loadData(GroupChatFilePlusLocalState::plusAsync, { copy(plusAsync = it) }) {
            groupRepository.addApkToGroup(groupId, apkId)
        }
    }

    private fun upload(name: String, size: Long, path: String) {
        loadData(GroupChatFilePlusLocalState::uploadAsync, { copy(uploadAsync = it) }) {
            // once the upload completes, report the uploaded file's name
            fileRepository.uploadApk(name, size, path, false, groupId).map { name }
        }
    }

    companion object FACTORY : ViewModelFactory<GroupChatFilePlusLocalVM, GroupChatFilePlusLocalState>() {
        override fun create(context: ViewModelContext, koin: Koin): GroupChatFilePlusLocalVM {

            // The context args must be the group id as a String, or this cast throws
            // ClassCastException.
            return GroupChatFilePlusLocalVM(koin, context.args as String)

        }
    }
}
