/*
 * Starts upload and add-to-group requests for one local file in a group, and exposes each result
 * as an Async in GroupChatFilePlusLocalUS. onFileStatusChanged is the entry point. An error status
 * uploads the file by package name, version code and sha256. A success status adds the apk id to
 * the group through PostsRepository. The other statuses do nothing. Each request runs through
 * loadData, which stores its progress in the matching Async field.
 */
package nm

import app.groupfile.GroupFilePlusLocalInfo
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import core.viewmodel.ViewModelFactoryBase
import game.hero.common.entity.value.apk.ApkId
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import pd.PostsRepository
import ui.state.LoadState
import upload.repo.UploadRepository

class GroupChatFilePlusLocalVM(koin: Koin,private val groupId:String): BaseViewModel4<GroupChatFilePlusLocalUS>(GroupChatFilePlusLocalUS()) {
    private val plusService:PostsRepository by koin.inject()
    private val filesService:UploadRepository by koin.inject()
    private fun plusToGroup(apkId:String) = loadData(GroupChatFilePlusLocalUS::plusAsync,{copy(plusAsync = it)}){
        plusService.getApkId(groupId,apkId)
    }
    private fun upload(pkgName:String,versionCode:Long,sha256:String) = loadData(GroupChatFilePlusLocalUS::uploadAsync,{copy(uploadAsync = it)}){
        // submitUpload runs inside a flow so it executes when loadData collects it. Once it
        // returns, the emitted Unit is mapped to pkgName, so uploadAsync ends up holding the
        // package name.
        flow {
            filesService.submitUpload(pkgName,versionCode,sha256,groupId,null)
            emit(Unit)
        }.map { pkgName }
    }
    fun onFileStatusChanged(info : GroupFilePlusLocalInfo,status:LoadState){
        // ApkId.of runs before the status check, so it runs for every status, including those that
        // ignore the id.
        val apkId = ApkId.of(info.apkId)
        when(status){
            LoadState.EmptyState -> {

            }
            LoadState.ErrorState -> {
                upload(info.pkgName,info.versionCode,info.sha256)
            }
            LoadState.IdleState -> {

            }
            LoadState.LoadingState -> {

            }
            LoadState.SuccessState -> {
                plusToGroup(apkId.value)
            }
        }
    }
    companion object : ViewModelFactoryBase<GroupChatFilePlusLocalVM, GroupChatFilePlusLocalUS>() {
        override fun create(context: ViewModelContext,koin:Koin): GroupChatFilePlusLocalVM {
            // The view model args are cast to String and used as the group id.
            return GroupChatFilePlusLocalVM(koin, context.args as String)
        }
    }
}
