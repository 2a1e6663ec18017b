/*
 * Edits one apk entry from a manager's screen. loadManageInfo fetches the entry into state. The
 * setters and toggles change that in-memory copy. updateImage uploads a new cover image, and save
 * sends the edited copy back through the repository. Every edit maps over apiModel, so nothing
 * changes until a fetch has succeeded. Image uploads run as children of one supervisor job:
 * updateImage cancels the previous upload, and save joins any still running before it reads the
 * state.
 */
package game.hero.ui.holder.impl.manage.apk.manager

import android.net.Uri
import briritia.BririTiaModels.ApkItemModel
import briritia.BririTiaParams
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import apkrepo.ApkDloadService
import game.hero.data.entity.AlbumItem
import game.hero.data.entity.PubAreaParam
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import game.hero.ui.holder.base.factory.KoinVMFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.koin.core.Koin
import upload.ApkUploadService

/**
 * apkId comes from the factory's args and is used for both the fetch and the save.
 */
class ManageApkByManagerVM(
    private val apkId: String,
    koin: Koin,
) : BaseViewModel4<ManageApkByManagerState>(ManageApkByManagerState()) {

    private val apkRepository: ApkDloadService by koin.inject()
    private val fileService: ApkUploadService by koin.inject()

    // Parent job of the image uploads, child of the view model's scope
    private val scope by lazy { SupervisorJob(viewModelScope.coroutineContext.job) }

    /**
     * Only a Success replaces apiModel. A loading or failed state just updates fetchState, so a
     * failed reload keeps the current edited copy.
     */
    private fun withFetchState(
        state: ManageApkByManagerState,
        async: Async<ApkItemModel>,
    ): ManageApkByManagerState{
        return if(async is Success){
            state.copy(apiModel = async(), fetchState = async)
        }else{
            state.copy(fetchState = async)
        }
    }

    /**
     * tempUri is set before the upload starts and cleared only when the upload returns a result.
     * If the upload list comes back empty, the coroutine returns early and tempUri stays set. If
     * apiModel is null, the uploaded cover is dropped.
     */
    fun updateImage(uri: Uri){
        // Drop an upload that is still running
        scope.cancelChildren()
        setState {
            copy(tempUri = uri)
        }
        // Launching in scope is what lets cancelChildren here and the join in save find this
        // upload.
        viewModelScope.launch(scope + j1_2.c()){
            val fileReq = listOf(uri)
            // Only the first upload response is used, since exactly one uri is sent.
            val rsp = fileService.uploadImages(fileReq).firstOrNull() ?: return@launch
            val image = OssImageInfo(
                url = rsp.url,
                width = rsp.width,
                height = rsp.height,
                duration = rsp.duration,
                source = OssSource.from(rsp.source)
            )
            setState {
                copy(
                    apiModel = apiModel?.copy(coverImage = image),
                    tempUri = null
                )
            }
        }
    }

    fun loadManageInfo(){
        loadData(ManageApkByManagerState::fetchState, {
            withFetchState(this, it)
        }){
            apkRepository.getManageInfo(apkId)
        }
    }

    /**
     * A cancelled upload also completes its join, so in practice only the latest updateImage call
     * is waited for.
     */
    fun save() {
        viewModelScope.launch {
            // Wait for pending image uploads before saving
            scope.children.forEach {
                it.join()
            }
            loadData(ManageApkByManagerState::updateState, {
                copy(updateState = it)
            }){ state ->
                val item = state.apiModel ?: return@loadData null
                val param = BririTiaParams.SaveParam(
                    apkId,
                    item.label,
                    item.isFeatured,
                    item.isPinned,
                    item.isOfficial,
                    item.isThirdParty,
                    item.iconUrl,
                    item.downloadUrl,
                    item.link,
                    item.enabled,
                    item.date,
                    item.endDate,
                    item.area,
                    item.reason,
                    item.coverImage?.let { AlbumItem(it.url, it.width, it.height, it.source.value) }
                )
                apkRepository.saveManageInfo(param)
            }
        }
    }

    /**
     * Like every setter below, this leaves state unchanged while apiModel is null.
     */
    fun toggleEnabled(){
        setState {
            copy(
                apiModel = apiModel?.let { it.copy(enabled = !it.enabled) }
            )
        }
    }

    fun setDownloadUrl(url: String){
        setState {
            copy(
                apiModel = apiModel?.copy(downloadUrl = url)
            )
        }
    }

    fun setIconUrl(url: String){
        setState {
            copy(
                apiModel = apiModel?.copy(iconUrl = url)
            )
        }
    }

    fun togglePinned(){
        setState {
            copy(
                apiModel = apiModel?.let { it.copy(isPinned = !it.isPinned) }
            )
        }
    }

    fun toggleFeatured(){
        setState {
            copy(
                apiModel = apiModel?.let { it.copy(isFeatured = !it.isFeatured) }
            )
        }
    }

    /**
     * Traced cases: link "a" changed to "" sets enabled false. Link "" changed to "x" sets enabled
     * true. Link "a" changed to "b", or "" to "", keeps the current enabled value.
     */
    fun setLink(url: String){
        setState {
            val item = apiModel
            if (item == null) {
                return@setState this
            }
            // Clearing the link disables the item, a first link enables it
            var enabled = true
            if(url.isBlank() && !item.link.isBlank()){
                enabled = false
            }else if(url.isBlank() || !item.link.isBlank()){
                enabled = item.enabled
            }
            copy(
                apiModel = item.copy(
                    link = url,
                    enabled = enabled
                )
            )
        }
    }

    // Official and third party are exclusive: toggling one clears the other
    fun toggleThirdParty(){
        // Turning third party off also leaves official false, because official is cleared in both
        // directions.
        setState {
            copy(
                apiModel = apiModel?.let { it.copy(isOfficial = false, isThirdParty = !it.isThirdParty) }
            )
        }
    }

    fun toggleOfficial(){
        // Toggling official always clears third party, even when official is being switched off.
        setState {
            copy(
                apiModel = apiModel?.let { it.copy(isOfficial = !it.isOfficial, isThirdParty = false) }
            )
        }
    }

    fun setLabel(label: String){
        setState {
            copy(
                apiModel = apiModel?.copy(label = label)
            )
        }
    }

    fun setArea(area: PubAreaParam){
        setState {
            copy(
                apiModel = apiModel?.copy(area = area)
            )
        }
    }

    /**
     * The date text is stored as given, without parsing or checking against endDate.
     */
    fun setDate(dateStr: String){
        setState {
            copy(
                apiModel = apiModel?.copy(date = dateStr)
            )
        }
    }

    fun setReason(reason: String){
        setState {
            copy(
                apiModel = apiModel?.copy(reason = reason)
            )
        }
    }

    fun setEndDate(dateStr: String){
        setState {
            copy(
                apiModel = apiModel?.copy(endDate = dateStr)
            )
        }
    }

    companion object Factory : KoinVMFactory<ManageApkByManagerVM, ManageApkByManagerState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): ManageApkByManagerVM? {
            // context.args must be the apk id as a String. Any other type makes this cast throw.
            return ManageApkByManagerVM(context.args as String, koin)
        }
    }
}
