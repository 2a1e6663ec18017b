package game.hero.ui.element.traditional.page.detail.album

import am.ApkBtnStatusViewModel
import app.album.AlbumDetailUS
import app.album.AlbumViewModel
import app.install.InstallState
import game.hero.ui.element.traditional.util.AlbumIconBinder
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.share.im.ShareState

class AlbumDetailFragment : GuoAlbumFragment() {

    /**
     * The view model is looked up on each invoke, not when the provider is built.
     */
    class AlbumBindingProvider(private val fragment: AlbumDetailFragment) : Function0<ApkBtnStatusViewModel> {
        override fun invoke() = fragment.getApkBtnStatusViewModelFor(fragment)
    }

    class ReportAlbumReference(private val fragment: AlbumDetailFragment): Function0<Unit> {
        override fun invoke() {
            toReport()
        }

        fun toReport() {
            fragment.reportAlbumFor(fragment)
        }
    }

    class DeleteAllAlbumReference(private val fragment: AlbumDetailFragment): Function0<Unit> {
        override fun invoke() {
            deleteAllAlbum()
        }

        fun deleteAllAlbum() {
            fragment.showDeleteAllDialogFor(fragment)
        }
    }

    class DeleteCurAlbumReference(private val fragment: AlbumDetailFragment): Function0<Unit> {
        override fun invoke() {
            deleteCurAlbum()
        }

        fun deleteCurAlbum() {
            fragment.showDeleteCurrentDialogFor(fragment)
        }
    }

    // Keeps the album icons and the background image in sync with the detail state.
    class AlbumFlowLauncher(private val fragment: AlbumDetailFragment) {
        fun start(to: CoroutineScope) {
            val flow = fragment.viewModel.stateFlow
            // Each collector runs in its own child of the given scope, and launchIn(this) ties it
            // to that child, so cancelling the scope stops both.
            to.launch {
                // Only the first three URLs and the total count drive the icons, so
                // distinctUntilChanged skips rebinding when other parts of the state change. For
                // example, eight URLs bind three icons with a count of 8.
                flow
                    .map { it.detailInfo.urls.take(3) to it.detailInfo.count }
                    .distinctUntilChanged()
                    .onEach { (iconUrls, count) ->
                        val iconBinding = fragment.getIconViewBindingFor(fragment)
                        AlbumIconBinder.bind(iconBinding, fragment.viewBinding.tvAlbumIconApkCount, iconUrls, count) }
                    .launchIn(this)
            }
            to.launch {
                // mapNotNull drops states with no URLs, so an empty list keeps the previous
                // background instead of clearing it.
                flow
                    .mapNotNull { it.detailInfo.urls.firstOrNull() }
                    .distinctUntilChanged()
                    .onEach {
                        fragment.loadBackgroundImageFor(fragment, it)
                    }.launchIn(this)
            }
        }
    }

    object MoreTitleProvider: Function0<String> {
        override fun invoke(): String = StringUtils.getString(R.string.string_common_more)
    }

    /**
     * Returns null when the album has no URLs.
     */
    object FirstUrlMapper: Function1<AlbumDetailUS, String?> {
        override fun invoke(it: AlbumDetailUS) = it.detailInfo.urls.firstOrNull()
    }

    object ItemConsumer: Function1<InstallState.Removing.Removable, Unit> {
        override fun invoke(it: InstallState.Removing.Removable) { }
    }

    object ShareAsyncGetter {
        fun get(state: ShareState) = state.shareAsync
    }

    object DeleteAlbumStateGetter {
        fun get(state: AlbumDetailUS) = state.deleteAlbumState
    }

    class ConfirmSearchReference(private val receiver: AlbumViewModel): Function1<String, Unit> {
        override fun invoke(p0: String) {
            confirmSearch(p0)
        }

        fun confirmSearch(p0: String) {
            receiver.confirmSearch(p0)
        }
    }
}
