/*
 * Holds and changes the state of an app-detail screen: it loads the detail for the id from the
 * screen arguments, asks for an update, and toggles tags and the collected mark. Each request goes
 * through loadData with a state property, a reducer object that stores the resulting Async, and a
 * request lambda that reads the current apkUniqueId. Tag and collect toggles change the loaded
 * detail first and undo the same change in onFail, so the two updates must stay mirror images. The
 * private reducer objects at the end rebuild entryInfo or the update status from the loaded
 * detail, and keep the old value when no detail is present.
 */
package game.hero.ui.holder.impl.detail.apk.official

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import detail.ApkDetailInfo
import detail.UpdateStatus
import ext.updateData
import game.hero.data.entity.ButtonStatus
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.core.Koin
import repository.AlbumRepository
import apkrepo.ApkDloadService
import tag.AppTag

/**
 * The companion Factory builds it from a Koin container and the initial state.
 */
class ApkDetailVM(koin: Koin, state: ApkDetailState) :
    BaseViewModel4<ApkDetailState>(state) {

    /**
     * Resolved lazily from Koin on first use through by inject; it serves the detail, update, tag
     * and collect requests.
     */
    private val detailRepository: ApkDloadService by koin.inject()

    /**
     * Only read for the login check in isLoggedIn.
     */
    private val accountRepository: AlbumRepository by koin.inject()

    private fun getDetailRepositoryInstance(): ApkDloadService =
        detailRepository

    private fun getAccountManager(): AlbumRepository =
        accountRepository

    /**
     * Reads the login state from the injected repository on each call; nothing is cached here.
     */
    fun isLoggedIn() =
        getAccountManager().loginState().isLoggedIn()

    /**
     * status is the tag's state before the toggle: the local copy gets !status, the request sends
     * status, and a failure reapplies status. Example: a selected tag with count 5 drops to 4 at
     * once and goes back to 5 if the request fails.
     */
    fun toggleAppTag(info: AppTag, status: Boolean) {
        // The tag is changed locally before the request is sent.
        updateLocalTag(info, !status)
        loadData(
            ApkDetailState::toggleAppTagAsync,
            SetToggleAppTagLoaded,
            onFail = {
                withTagUpdated(
                    this,
                    info,
                    status
                )
            },
            onRequest = { state ->
                when (val id = state.apkUniqueId) {
                    is ApkUniqueId.Id -> {
                        // Only an ApkUniqueId.Id carries the value passed to the repository; any
                        // other id kind yields null in place of a request.
                        getDetailRepositoryInstance().toggleTag(
                            id.value,
                            info.id,
                            status
                        )
                    }

                    else -> {
                        null
                    }
                }

            })
    }

    /**
     * Applies withTagUpdated inside setState, so the change lands on the current state rather than
     * on a captured copy.
     */
    private fun updateLocalTag(info: AppTag, status: Boolean) {
        setState {
            withTagUpdated(
                this,
                info,
                status
            )
        }
    }

    /**
     * Returns a new state in which the tag whose id matches info.id gets the given status and a
     * count moved by one, up for true and down for false. Other tags are kept as they are, and a
     * null tag list stays null.
     */
    private fun withTagUpdated(
        state: ApkDetailState,
        info: AppTag,
        status: Boolean
    ) = state.copy(loadDetailAsync = state.loadDetailAsync.updateData {
        val newTags = tags?.map { item ->
            if (item.data.id == info.id) {
                item.copy(
                    item.data.copy(
                        count = if (status) {
                            item.data.count + 1
                        } else {
                            item.data.count - 1
                        }
                    ),
                    status
                )
            } else {
                item
            }
        }
        copy(tags = newTags)
    })

    /**
     * Rebuilds entryInfo through ClearTagState.
     */
    fun resetTagState() {
        setState(ClearTagState)
    }

    /**
     * Loads only when the detail has never been requested. A loading, loaded or failed detail is
     * left alone, so repeated calls cause no refetch.
     */
    fun tryLoadInit() {
        viewModelScope.launch {
            val value = awaitState()
            if (value.loadDetailAsync is Uninitialized) {
                reloadData()
            }
        }
    }

    /**
     * suffix is passed to the repository as given, null included; ids that are not ApkUniqueId.Id
     * get flowOf(false) in place of a call.
     */
    fun requestUpdate(suffix: String?) {
        loadData(
            ApkDetailState::requestUpdateAsync,
            SetUpdateLoaded,
            onRequest = { state ->
                when (val id = state.apkUniqueId) {
                    is ApkUniqueId.Id -> {
                        getDetailRepositoryInstance().requestUpdate(
                            id.value,
                            suffix
                        )
                    }

                    else -> {
                        flowOf(false)
                    }
                }

            })
    }

    /**
     * Passes apkUniqueId as it is, for any id kind, and stores the result through SetDetailLoaded.
     */
    fun reloadData() {
        loadData(
            ApkDetailState::loadDetailAsync,
            SetDetailLoaded,
            onRequest = { state ->
                getDetailRepositoryInstance().loadDetail(
                    state.apkUniqueId
                )
            })
    }

    fun resetDetail() {
        setState(ClearDetailState)
    }

    /**
     * Acts only when a loaded detail has a non-null collected flag; otherwise nothing is changed
     * or sent. The old value is captured before the flip, so the request and the rollback both use
     * it.
     */
    fun toggleCollect() {
        viewModelScope.launch(Dispatchers.c()) {
            val value = awaitState()
            val collect = value.loadDetailAsync()?.collected
            if (collect != null) {
                // Example: collected false with collectCount 10 becomes true and 11 here; if the
                // request fails, onFail sets false and 10 again.
                setState {
                    copy(loadDetailAsync = loadDetailAsync.updateData {
                        updateCollect(
                            this,
                            !collect
                        )
                    })
                }
                loadData(
                    ApkDetailState::toggleCollectAsync,
                    SetToggleCollectLoaded,
                    onFail = {
                        copy(loadDetailAsync = loadDetailAsync.updateData {
                            updateCollect(
                                this,
                                collect
                            )
                        })
                    },
                    onRequest = { state ->
                        when (val id = state.apkUniqueId) {
                            is ApkUniqueId.Id -> {
                                // The pre-toggle value is sent, as toggleTag also receives the old
                                // status.
                                getDetailRepositoryInstance().toggleCollect(
                                    id.value,
                                    collect
                                )
                            }

                            else -> null
                        }

                    }
                )
            }
        }
    }

    /**
     * Adds one to collectCount when value is true and subtracts one when it is false, with no
     * lower bound applied.
     */
    private fun updateCollect(
        it: ApkDetailInfo,
        value: Boolean
    ): ApkDetailInfo {
        val newCount = it.collectCount + (if (value) 1 else -1)
        return it.copy(
            collected = value,
            collectCount = newCount
        )
    }

    companion object Factory :
        ViewModelFactory<ApkDetailVM, ApkDetailState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: ApkDetailState
        ): ApkDetailVM {
            return ApkDetailVM(
                koin,
                state
            )
        }

        /**
         * Reads ApkDetailArgs from the context and sets only apkUniqueId; the other state fields
         * start at their defaults.
         */
        override fun initialState(viewModelContext: ViewModelContext): ApkDetailState {
            val args = viewModelContext.args<ApkDetailArgs>()
            return ApkDetailState(apkUniqueId = args.uniqueId)
        }
    }

    /**
     * Replaces entryInfo outright; ClearTagState and ClearDetailState later derive it from the
     * loaded detail.
     */
    fun setEntryInfo(info: ButtonStatus) {
        setState { copy(entryInfo = info) }
    }

    fun clearUpdateState() {
        setState(ClearUpdateState)
    }

    /**
     * With a loaded detail, entryInfo becomes a Ready button for that package and version with
     * fromTag false; without one, entryInfo is kept.
     */
    private object ClearTagState : (ApkDetailState) -> ApkDetailState {
        override fun invoke(state: ApkDetailState): ApkDetailState {
            val detail = state.loadDetailAsync()
            return state.copy(
                entryInfo = detail?.let {
                    ButtonStatus.Apk.Ready(
                        packageName = it.packageName,
                        versionCode = it.versionCode,
                        versionName = it.versionName,
                        fromTag = false
                    )
                } ?: state.entryInfo
            )
        }
    }

    /**
     * Stores the Async it receives as loadDetailAsync; the setter objects below do the same for
     * their own fields.
     */
    private object SetDetailLoaded :
        (ApkDetailState, Async<ApkDetailInfo>) -> ApkDetailState {
        override fun invoke(
            state: ApkDetailState,
            async: Async<ApkDetailInfo>
        ): ApkDetailState {
            return state.copy(loadDetailAsync = async)
        }
    }

    private object SetUpdateLoaded :
        (ApkDetailState, Async<Boolean>) -> ApkDetailState {
        override fun invoke(
            state: ApkDetailState,
            async: Async<Boolean>
        ): ApkDetailState {
            return state.copy(requestUpdateAsync = async)
        }
    }

    /**
     * With a loaded detail, entryInfo becomes a Downloading button at progress 0 with zero size
     * and speed; otherwise entryInfo is kept.
     */
    private object ClearDetailState : (ApkDetailState) -> ApkDetailState {
        override fun invoke(state: ApkDetailState): ApkDetailState {
            val detail = state.loadDetailAsync()
            return state.copy(
                entryInfo = detail?.let {
                    ButtonStatus.Apk.Downloading(
                        packageName = it.packageName,
                        versionCode = it.versionCode,
                        versionName = it.versionName,
                        progress = 0.0f,
                        downloadedSize = 0,
                        speed = 0
                    )
                } ?: state.entryInfo
            )
        }
    }

    private object SetToggleAppTagLoaded :
        (ApkDetailState, Async<Unit>) -> ApkDetailState {
        override fun invoke(
            state: ApkDetailState,
            async: Async<Unit>
        ): ApkDetailState {
            return state.copy(toggleAppTagAsync = async)
        }
    }

    private object SetToggleCollectLoaded :
        (ApkDetailState, Async<Unit>) -> ApkDetailState {
        override fun invoke(
            state: ApkDetailState,
            async: Async<Unit>
        ): ApkDetailState {
            return state.copy(toggleCollectAsync = async)
        }
    }

    /**
     * Applies ClearUpdateFlag to the detail through updateData and leaves every other state field
     * as it is.
     */
    private object ClearUpdateState : (ApkDetailState) -> ApkDetailState {
        override fun invoke(state: ApkDetailState): ApkDetailState {
            return state.copy(loadDetailAsync = state.loadDetailAsync.updateData(ClearUpdateFlag))
        }

    }

    /**
     * Only an UpdateStatus.Available is copied, with its first property set to true; any other
     * status is returned unchanged.
     */
    private object ClearUpdateFlag : (ApkDetailInfo) -> ApkDetailInfo {
        override fun invoke(detail: ApkDetailInfo): ApkDetailInfo {
            val nextHasUpdate =
                (detail.updateStatus as? UpdateStatus.Available)?.copy(true)
                    ?: detail.updateStatus
            return detail.copy(updateStatus = nextHasUpdate)
        }
    }
}
