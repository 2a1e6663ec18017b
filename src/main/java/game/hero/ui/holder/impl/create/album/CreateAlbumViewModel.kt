/*
 * Backs the screen that creates or edits an app album. The title, description and ordered list of
 * picked apps live in CreateAlbumState, while two private lists record which picks came from the
 * device and which from remote sources. Every add method goes through toggle, so picking an app a
 * second time removes it. save validates the state, then postSave turns each list entry into a
 * local or remote repository item and calls updateAlbum. When an album id is given, loadInitData
 * fills the state from the repository first, and validation failures go out through eventFlow.
 */
package game.hero.ui.holder.impl.create.album

import com.airbnb.mvrx.withState
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.ApkInfo
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel4
import album.CreateAlbumApkInfo as AlbumApkItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import like.LikeInfo
import org.koin.core.Koin
import app.album.repo.AlbumApkRepository as AlbumRepository
import app.album.repo.ApkInfo as AlbumSelectItem
import apk.paging.PagingRequestParam

class CreateAlbumViewModel(
    val albumId: String?,
    initialState: CreateAlbumState,
    koin: Koin,
) : BaseViewModel4<CreateAlbumState>(initialState) {
    private val albumRepository: AlbumRepository by koin.inject()
    /**
     * No replay, so an event emitted while nothing collects eventFlow is dropped.
     */
    private val _eventFlow by lazy { MutableSharedFlow<CreateAlbumEvent>() }

    /**
     * Whole ApkInfo records are kept because postSave needs their hash, version and install
     * status, which the list entries lack.
     */
    private val localSelectList by lazy { mutableListOf<ApkInfo>() }
    /**
     * Holds only the keys toggle matches on: apk ids for search picks and loaded items, package
     * names for liked apps.
     */
    private val remoteSelectList by lazy { mutableListOf<String>() }

    val eventFlow: Flow<CreateAlbumEvent>
        get() = _eventFlow

    // Anything typed or picked: leaving the page then asks first (CreateAlbumExitDialog).
    val hasEdit: Boolean
        get() = withState(this) { it.title.isNotEmpty() || it.description.isNotEmpty() || it.apks.isNotEmpty() }

    fun resetState() {
        // loadInitData skips only when detail is Success, so switching back to Loading lets the
        // next call fetch again.
        setState { copy(detail = Loading()) }
    }

    fun updateApk(info: AlbumApkItem) {
        // Replaces the entry with the same uniqueId in place and keeps the order; an unknown id
        // leaves the list unchanged.
        setState { copy(apks = apks.map { if (it.uniqueId == info.uniqueId) info else it }) }
    }

    fun save() {
        viewModelScope.launch {
            val state = awaitState()
            // Checks run in order, so a blank title such as "  " reports TitleEmpty even when
            // enough apps are chosen; with a title and 4 apps, TooFewApks is sent.
            when {
                state.title.isBlank() -> _eventFlow.emit(CreateAlbumEvent.TitleEmpty)
                state.apks.size < MIN_APK_COUNT -> _eventFlow.emit(CreateAlbumEvent.TooFewApks)
                else -> postSave()
            }
        }
    }

    /**
     * Both indices must be valid or removeAt/add throws. Example: [A, B, C] with from 0 and to 2
     * removes A to give [B, C], then inserts it at 2, giving [B, C, A].
     */
    fun moveApk(from: Int, to: Int) {
        setState {
            copy(apks = apks
                .toMutableList()
                .apply {
                    val temp = removeAt(from)
                    add(to, temp)
                })
        }
    }

    fun addLocalApp(localApp: ApkInfo) {
        toggle(localApp.apkId, localApp.pkgName, { AlbumApkItem(ApkUniqueId.PkgWithArea(localApp.pkgName, ""), localApp.pkgName, localApp.iconUrl, localApp.name, localApp.versionName) }, { localSelectList.add(localApp) })
    }

    // Removes the package if it is already selected, otherwise adds it to the album
    private fun toggle(apkId: String, pkgName: String, create: (uniqueId: ApkUniqueId) -> AlbumApkItem, increaseCallback: () -> Unit) {
        viewModelScope.launch {
            // A package counts as selected if either list holds it, and removal clears it from
            // both lists and drops every entry with that pkgName.
            if (localSelectList.any { it.pkgName == pkgName } || remoteSelectList.any { it == pkgName }) {
                localSelectList.removeAll { it.pkgName == pkgName }
                remoteSelectList.removeAll { it == pkgName }
                setState { copy(apks = apks.filterNot { it.pkgName == pkgName }) }
            } else {
                // create is handed an ApkId unique id; addLocalApp keys its entry by package
                // instead, so save sends it as a local item.
                setState { copy(apks = apks + create(ApkUniqueId.Id(apkId))) }
                increaseCallback()
            }
        }
    }

    fun addSearchApp(searchInfo: SearchApkInfo) {
        toggle(searchInfo.apkId, searchInfo.apkId, { AlbumApkItem(it, searchInfo.apkId, searchInfo.iconUrl, searchInfo.label, "") }, { remoteSelectList.add(searchInfo.apkId) })
    }

    fun addLikedApp(likeInfo: LikeInfo) {
        toggle(likeInfo.apkId, likeInfo.pkgName, { AlbumApkItem(it, likeInfo.pkgName, likeInfo.iconUrl, likeInfo.name, likeInfo.versionName) }, { remoteSelectList.add(likeInfo.pkgName) })
    }

    fun removeApk(info: AlbumApkItem) {
        // Only the state entry is removed; localSelectList and remoteSelectList are left as they
        // are.
        setState { copy(apks = apks.filterNot { it.uniqueId == info.uniqueId }) }
    }

    fun setTitle(info: String?) {
        // A null title becomes empty, so hasEdit and the blank check in save treat it as nothing
        // typed.
        val title = info ?: ""
        setState { copy(title = title) }
    }

    fun setDescription(info: String?) {
        val description = info ?: ""
        setState { copy(description = description) }
    }

    private suspend fun postSave() {
        val state = awaitState()
        val title = state.title
        val description = state.description
        // Id entries become remote items. Each PkgWithArea entry is sent as a local item built
        // from the matching localSelectList record, with install flag 1 if installed and 2
        // otherwise; an entry with no such record yields null and is left out of the request.
        val apks = state.apks.mapNotNull {
            when (val uniqueId = it.uniqueId) {
                is ApkUniqueId.Id -> AlbumSelectItem.Remote(uniqueId.id)
                is ApkUniqueId.PkgWithArea -> {
                    if (localSelectList.any { el -> el.pkgName == it.pkgName }) {
                        val select = localSelectList.first { el -> el.pkgName == it.pkgName }
                        AlbumSelectItem.Local(select.iconUrl, select.name, select.pkgName, select.sha256, if (select.isInstalled) 1 else 2, select.versionCode, select.versionName)
                    } else {
                        null
                    }
                }
            }
        }
        // Progress and result of the update are written to state.create.
        loadData(CreateAlbumState::create, { copy(create = it) }) {
            albumRepository.updateAlbum(albumId, title, description, null, apks)
        }
    }

    fun loadInitData() {
        // Without an album id there is nothing to load, so state keeps its empty defaults.
        if (albumId == null) return

        viewModelScope.launch {
            val state = awaitState()
            if (state.detail is Success) {
                return@launch
            }

            loadData(
                CreateAlbumState::detail,
                { copy(detail = it) },
                onSuccess = { (info, detail) ->
                    // keyed by id, as the search picker keys the apps it adds
                    remoteSelectList.addAll(detail.list.map { it.apkId })
                    copy(title = info.title, description = info.desc, apks = detail.list.map { AlbumApkItem(ApkUniqueId.Id(it.apkId), it.apkId, it.icon, it.label, "") })
                },
            ) {
                // zip pairs the first emission of the contents flow with the first of the items
                // flow, and onSuccess destructures that pair as album info and item list.
                albumRepository.getAlbumContents(albumId, PagingRequestParam(1, 20, emptyList(), null), null)
                    .zip(albumRepository.searchAlbumItems(PagingRequestParam(1, Int.MAX_VALUE, emptyList(), null), albumId, null, ""), ::Pair)
            }
        }
    }

    companion object : ViewModelFactory3<CreateAlbumViewModel, CreateAlbumState>() {
        const val MAX_TITLE_LENGTH = 20
        const val MAX_DESC_LENGTH = 500
        const val MIN_APK_COUNT = 5

        override fun create(context: ViewModelContext, koin: Koin, state: CreateAlbumState): CreateAlbumViewModel {
            // albumId comes from the screen arguments, and a null id makes loadInitData do
            // nothing.
            val albumId = context.args<CreateAlbumArgs>().albumId
            return CreateAlbumViewModel(albumId, state, koin)
        }

        override fun initialState(viewModelContext: ViewModelContext): CreateAlbumState? {
            return CreateAlbumState()
        }
    }
}
