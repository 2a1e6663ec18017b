package apkdetail

import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import app.install.InstallState
import app.message.repository.AppState
import app.network.api.ApkApi
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.blankj.utilcode.util.Utils
import download.DownloadRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.FollowNavigator
import game.hero.data.entity.apk.ApkUniqueId
import org.koin.core.context.GlobalContext
import user.PersonalManagerState

/**
 * The official app detail page's view model (OfficialApkDetailActivity): loads the app through
 * [ApkApi] and derives the download button's state from its download task and what is installed.
 */
class ApkDetailViewModel(state: ApkDetailState, private val api: ApkApi, private val downloads: DownloadRepository = GlobalContext.get().get()) :
    MavericksViewModel<ApkDetailState>(state) {

    init {
        reloadDetail()
        // a follow or unfollow of this app shows once the server took it
        viewModelScope.launch { FollowNavigator.changed.collect { if (it == apkId(state)) reloadDetail() } }
    }

    private fun apkId(state: ApkDetailState) = (state.uniqueId as? ApkUniqueId.Id)?.id

    /** Loads the detail again; [albumId] is the album the page was opened from. */
    fun refresh(albumId: String?) = withState { state ->
        val id = apkId(state) ?: return@withState
        val manager = AppState.userInfo.value?.managerState.let { it != null && it != PersonalManagerState.ManagerNone }
        suspend { ApkDetail(api.loadApkInfo(id)) }.execute { copy(infoAsync = it, apkStatus = apkStatus.copy(showSetting = manager)) }
    }

    fun reloadDetail() = refresh(null)

    private var following: Job? = null

    /** Follows the app's download task, as the records page's rows do: Launch when the installed version is current, else the task's state, else Downloadable (an update over an older install); [ApkDetailState.result] is the local download or install. */
    fun refreshBtnStatus() = withState { state ->
        val info = state.infoAsync() ?: return@withState
        following?.cancel()
        following = downloads.loadDloadStatus(info.packageName).onEach { item ->
            val installed = try {
                PackageInfoCompat.getLongVersionCode(Utils.getApp().packageManager.getPackageInfo(info.packageName, 0))
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val task = item?.takeIf { it.versionCode >= info.versionCode }?.status?.takeIf { it !is InstallState.Running.Downloadable }
            val status = if (installed != null && installed >= info.versionCode) InstallState.Opening.Launch(info.packageName)
            else task ?: InstallState.Running.Downloadable(info.apkId, info.packageName, info.versionCode, installed != null)
            setState { copy(apkStatus = apkStatus.copy(status = status), result = status.takeIf { it !is InstallState.Running.Downloadable }) }
        }.launchIn(viewModelScope)
    }

    fun toggleReserve() = withState { state ->
        val id = apkId(state) ?: return@withState
        suspend { api.subscribe(id) }.execute { r -> copy(toggleReserveAsync = r, infoAsync = r()?.let { now -> infoAsync()?.let { Success(it.copy(reserved = now)) } } ?: infoAsync) }
    }

    /** Asks for an update of the app; true when the server took the request. */
    fun requestUpdate() = withState { state ->
        val id = apkId(state) ?: return@withState
        suspend { api.requestUpdate(id) }.execute { copy(requestUpdateAsync = it) }
    }

    companion object : MavericksViewModelFactory<ApkDetailViewModel, ApkDetailState> {
        override fun create(viewModelContext: ViewModelContext, state: ApkDetailState) =
            ApkDetailViewModel(state, GlobalContext.get().get())
    }
}
