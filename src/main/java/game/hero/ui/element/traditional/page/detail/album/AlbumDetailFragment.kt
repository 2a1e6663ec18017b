/*
 * Shows one album's detail page: a header with title, author, dates, counts and follow and collect
 * state, above a paged Epoxy list of the album's apks. Each AlbumDetailVM state change goes
 * through invalidate to renderState, which fills the header and then hands on to the base paging
 * fragment, whose buildModels call here turns state and paging data into rows. Each apk row
 * observes its download state through ObserveDloadUseCase while it is bound. Results of deleting
 * and sharing are watched from onCreate, and the top bar's more menu is rebuilt from moreInfoFlow
 * once the view exists.
 */
package game.hero.ui.element.traditional.page.detail.album

import album.AlbumApkItem
import apk.btnclick.ApkBtnStatusClickUseCase
import game.hero.ui.element.traditional.usecase.ObserveDloadUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.launch.ChatHomeLauncher
import game.hero.lib.im.entity.ImAlbumInfo
import game.hero.lib.im.entity.ImSimpleUser
import game.hero.ui.element.traditional.page.dialog.share.album.AlbumShareDialog
import game.hero.ui.element.traditional.page.dialog.share.send_im.SendShareToImSuccessDialog
import ui.share.im.Share2ImViewModel
import ui.share.im.ShareState
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import personal.ErrorLogger
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import game.hero.data.entity.report.ReportArgs
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentAlbumDetailBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.ext.launchInLifecycleScope
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.util.AlbumIconBinder
import game.hero.ui.holder.impl.detail.album.AlbumDetailArgs
import game.hero.ui.holder.impl.detail.album.AlbumDetailState
import game.hero.ui.holder.impl.detail.album.AlbumDetailVM
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import paging.PagingData
import app.launch.WelteTecNavigator
import app.launch.ApkDetailNavigator
import app.launch.ZallaViaNavigator
import app.launch.CreateAlbumLauncher
import app.launch.ReportLauncher
import personal.TimeFormatter

class AlbumDetailFragment : BasePagingFragment<FragmentAlbumDetailBinding, AlbumDetailVM, AlbumDetailState, AlbumApkItem>(R.layout.fragment_album_detail) {

    override val viewModel: AlbumDetailVM by fragmentViewModel()

    private val args: AlbumDetailArgs by args()

    private val shareViewModel: Share2ImViewModel by fragmentViewModel()

    override val viewBinding: FragmentAlbumDetailBinding by FragmentViewBindingDelegate(
        FragmentAlbumDetailBinding::class.java,
        this
    )

    private val iconViewBinding: IncludeCommonAlbumIconBinding by FragmentViewBindingDelegate(
        IncludeCommonAlbumIconBinding::class.java,
        this
    )

    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()

    /**
     * Built lazily with a lambda, so apkBtnStatusViewModel is resolved only when the status menu
     * first needs it.
     */
    private val menuHelper: ApkBtnStatusClickUseCase by lazy {
        ApkBtnStatusClickUseCase(this, viewModelBlock = { apkBtnStatusViewModel })
    }

    // 初始化应用下载、安装关联状态观察组件
    private val observeDloadUseCase: ObserveDloadUseCase by lazy {
        // Lazy, so it is created on the first row bind rather than when the fragment is
        // constructed.
        ObserveDloadUseCase(this, viewModel)
    }

    /** 更多弹窗的标题 */
    private val moreMenuTitle: String by lazy {
        StringUtils.getString(R.string.string_common_more)
    }

    /**
     * Runs on every state change of viewModel and renders a snapshot of the current state.
     */
    override fun invalidate() = withState(viewModel, ::renderState)

    private fun renderState(data: AlbumDetailState) {
        val album = data.info
        viewBinding.tvAlbumDetailTitle.text = album.title
        viewBinding.ivAlbumDetailUserAvatar.loadImage(album.user.avatar)
        viewBinding.tvAlbumDetailUserNick.text = album.user.nickname
        viewBinding.tvAlbumDetailCreateTime.text =
            getString(
                R.string.string_album_detail_create_time_format,
                TimeFormatter.formatTime(album.createTime, TimeFormatter.datePattern)
            )

        // The followed marker is hidden when the viewer already follows the album.
        viewBinding.ivAlbumDetailHasFollowed.isGone = album.isFollowed

        val collectIconId = if (album.isCollected) {
            R.drawable.ic_common_collect_true
        } else {
            R.drawable.ic_common_collect_false
        }
        viewBinding.ivAlbumDetailCountCollect.setImageResource(collectIconId)
        viewBinding.ivAlbumDetailCountCollect.drawable.setTint(
            ColorUtils.getColor(
                if (album.isCollected) {
                    R.color.colorPrimary
                } else {
                    R.color.colorFF999999
                }
            )
        )

        val followTextId = if (album.isFollowed) {
            R.string.string_common_follow_status_true
        } else {
            R.string.string_common_follow_status_false
        }
        viewBinding.tvAlbumDetailHasFollowed.setText(followTextId)

        // isInvisible keeps the button's space in the layout, so the header does not shift when
        // the viewer owns the album.
        viewBinding.btnAlbumDetailHasFollowed.isInvisible = album.isSelf

        // Caps the shown description at 40 characters; a 50-character description shows only its
        // first 40, and one of 40 or fewer is shown whole.
        val desc = if (album.desc.length > 40) album.desc.take(40) else album.desc
        viewBinding.tvAlbumDetailDesc.text = desc

        viewBinding.tvAlbumDetailCountCollect.text = album.collectCount.toString()
        viewBinding.tvAlbumDetailCountPost.text = album.postCount.toString()
        viewBinding.tvAlbumDetailCountShare.text = album.shareCount.toString()
        viewBinding.tvAlbumDetailUpdateTime.text =
            getString(
                R.string.string_album_detail_update_time_format,
                TimeFormatter.formatRelative(album.updateTime)
            )
        viewBinding.tvAlbumDetailDownloaderCount.text = album.downloaderCount.toString()

        // Only the first three image urls go to the icon binder; the total apk count goes
        // alongside for the count label.
        AlbumIconBinder.bind(iconViewBinding, viewBinding.tvAlbumIconApkCount, data.info.urls.take(3), album.apkCount)
        // Called last, so the base paging fragment's own invalidate runs only after the header is
        // filled from the same state.
        super.invalidate()
    }

    /**
     * Supplies no swipe refresh layout to the base paging fragment.
     */
    override fun refreshLayout(): SwipeRefreshLayout? {
        return null
    }

    override fun recyclerView(): EpoxyRecyclerView {
        return viewBinding.rvAlbumDetailApkList
    }

    override fun buildModels(
        items: MutableList<EpoxyModel<*>>,
        data: AlbumDetailState,
        pagingData: PagingData<AlbumApkItem>
    ) {
        // The search row appears only when the album holds more apks than a page; for example, 30
        // against 20 adds it, and 20 against 20 does not.
        if (data.info.apkCount > pagingData.pageSize) {
            items.add(
                RvItemAlbumDetailSearchModel_()
                    .id("search", "album")
                    .searchKey(data.searchKey)
                    .onSearch(viewModel::confirmSearch)
            )
        }
        pagingData.items.forEach {
            items.add(
                RvItemAlbumDetailApkModel_()
                    .id(it.apkId)
                    .info(it)
                    .status(data.btnStatus[it.apkId])
                    .statusClickListener(::onApkStatusClick)
                    .itemClickListener(::onApkInfoClick)
                    .onBind(::onApkDownloadClick)
                    .onUnbind(::onApkPauseClick)
            )
        }
        // Appends the paging status models built from pagingData after the apk rows.
        items.buildNormalPagingStatus(pagingData, viewModel)
    }

    private fun onApkStatusClick(
        model: RvItemAlbumDetailApkModel_,
        holder: RvItemAlbumDetailApk,
        anchorView: View,
        anchorHeight: Int
    ) {
        // A row with no button status returns here without opening the status menu; the album id
        // and title go along with the status.
        menuHelper.handleShowStatus(model.status() ?: return, args.albumId, args.title) { }
    }

    private fun onApkInfoClick(model: RvItemAlbumDetailApkModel_, holder: RvItemAlbumDetailApk, anchorView: View, anchorHeight: Int) {
        // The album id is passed along so the apk detail page knows which album it was opened from.
        ApkDetailNavigator.openApkDetail(model.info().apkId, albumId = args.albumId)
    }

    /**
     * Wired to the row's onBind, so download observation for an apk starts whenever its row is
     * bound.
     */
    private fun onApkDownloadClick(
        model: RvItemAlbumDetailApkModel_,
        holder: RvItemAlbumDetailApk,
        anchorHeight: Int
    ) {
        val apk = model.info()
        observeDloadUseCase.observe(apk.apkId, apk.packageName, apk.versionCode, "")
    }

    /**
     * Wired to onUnbind, so the observation started on bind is dropped when the row leaves the
     * list.
     */
    private fun onApkPauseClick(model: RvItemAlbumDetailApkModel_, holder: RvItemAlbumDetailApk) {
        val apk = model.info()
        observeDloadUseCase.remove(apk.apkId, apk.packageName, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly() means each delete result is handled once; on success a toast is shown and
        // the whole activity is finished.
        viewModel.onAsync(
            AlbumDetailState::deleteAlbumState,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this@AlbumDetailFragment, R.string.string_common_delete_failed)
            },
            onSuccess = {
                ToastUtils.showShort(R.string.string_common_delete_success)
                requireActivity().finish()
            }
        )
        // A failed send shows a toast and reopens the share dialog; on success a top popup offers
        // to open the chat session that was shared to.
        shareViewModel.onAsync(
            ShareState::shareAsync,
            uniqueOnly(),
            onFail = {
                ToastUtils.showShort(R.string.string_common_send_share_to_im_failed)
                showShareDialog()
            },
            onSuccess = { session ->
                SendShareToImSuccessDialog(requireContext(), Gravity.TOP) {
                    ChatHomeLauncher.openSession(session)
                }.addSessionTip(session).showPopupWindow()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnAlbumDetailHasFollowed.setClickListener(::onFollowClick)
        viewBinding.btnAlbumDetailCountCollect.setClickListener(::onCollectClick)
        viewBinding.ivAlbumDetailUserAvatar.setClickListener(::onAvatarClick)
        viewBinding.tvAlbumDetailUserNick.setClickListener(::onNickClick)
        viewBinding.btnAlbumDetailCountPost.setClickListener(::onPostsClick)
        viewBinding.btnAlbumDetailCountShare.setClickListener(::onShareClick)

        // Clears left and right padding while keeping top and bottom, so the apk rows span the
        // full width.
        viewBinding.rvAlbumDetailApkList.let {
            it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
        }

        // Each time the view returns to RESUMED the background is reloaded; passing null makes it
        // use the album icon from the current state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadBackgroundImage(null)
            }
        }
        // Every emission rebuilds the menu: report always comes first, then delete current, delete
        // all and edit, each only when moreInfo allows it.
        viewModel.moreInfoFlow.onEach { moreInfo ->
            val items = arrayListOf<Pair<Int, () -> Unit>>()
            // 举报操作
            items.add(R.string.string_common_report to ::reportAlbum)
            // 删除当前操作
            if (moreInfo.canDelete) {
                items.add(R.string.string_album_detail_delete_current to ::showDeleteCurrentDialog)
            }
            // 删除所有
            if (moreInfo.canDeleteAll) {
                items.add(R.string.string_album_detail_delete_all to ::showDeleteAllDialog)
            }
            if (moreInfo.canEdit) {
                items.add(R.string.string_album_detail_edit_album to ::toEditAlbum)
            }
            showMoreMenu(items)
        }.launchInLifecycleScope(viewLifecycleOwner)
    }

    private fun onFollowClick(v: View) {
        viewModel.toggleFollow()
    }

    private fun onCollectClick(v: View) {
        viewModel.toggleCollect()
    }

    private fun onAvatarClick(v: View) {
        navigateToPersonal()
    }

    private fun onNickClick(v: View) {
        navigateToPersonal()
    }

    private fun onPostsClick(v: View) {
        navigateToPostsList()
    }

    private fun onShareClick(v: View) {
        showShareDialog()
    }

    /**
     * 该专辑的更多弹窗
     */
    private fun showMoreMenu(items: List<Pair<Int, () -> Unit>>) {
        // Labels are resolved in the same order as items, so a clicked position indexes back into
        // the matching action.
        val labels = Array(
            size = items.size,
            init = { i ->
                StringUtils.getString(items[i].first)
            }
        )
        // Replaces the more button's click action, so the menu reflects only the latest moreInfo
        // emission.
        viewBinding.btnCommonTopBarMore.setClickAction {
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .asCenterList(moreMenuTitle, labels) { position, _ -> items[position].second() }
                .show()
        }
    }

    private fun loadBackgroundImage(url: String?) {
        // An explicit url wins; otherwise the state's icon is used, and when that is null too
        // nothing is loaded.
        val realUrl = url ?: withState(viewModel) {
            it.info.icon
        } ?: return
        viewBinding.bgAlbumDetailTop.loadImage(
            url = realUrl,
            effectCon = {
                apply(
                    // staged (album): the blur and TopBgTransformation are not served
                    RequestOptions().transform(CenterCrop()).diskCacheStrategy(DiskCacheStrategy.ALL)
                )
            }
        )
    }

    private fun showShareDialog() {
        // Reads a one-off snapshot of the album from state to build the share payload.
        val album = withState(viewModel) { it.info }
        val info = ImAlbumInfo(
            args.albumId,
            ImSimpleUser(album.user.userId, album.user.avatar, album.user.nickname),
            album.title,
            album.desc,
            args.iconList.ifEmpty { listOfNotNull(album.icon) },
            album.apkCount,
        )
        // isDestroyOnDismiss(true) discards the popup once it is closed, so every share builds a
        // fresh AlbumShareDialog.
        XPopup.Builder(context).isDestroyOnDismiss(true)
            .asCustom(AlbumShareDialog(this, shareViewModel, info))
            .show()
    }

    /**
     * 去专辑作者的个人主页
     */
    private fun navigateToPersonal() {
        // awaitState suspends until the current state is available, so the author's user id is
        // read from a state value rather than a cached field.
        lifecycleScope.launch {
            val info = viewModel.awaitState().info.user
            WelteTecNavigator.openWelteTec(info.userId)
        }
    }

    private fun navigateToPostsList() {
        lifecycleScope.launch {
            val info = viewModel.awaitState().info
            // The album id comes from the fragment arguments, while the icon, apk count, title and
            // author come from the current state.
            ZallaViaNavigator.openZallaViaListById(args.albumId, listOfNotNull(info.icon), info.apkCount, info.title, info.user)
        }
    }

    /**
     * 举报该相册
     */
    private fun reportAlbum() {
        // The report target is the album id from the fragment arguments.
        ReportLauncher.open(ReportArgs.Album(args.albumId))
    }

    /**
     * 删除当前的确认弹窗
     */
    private fun showDeleteCurrentDialog() {
        // The dialog has no title; confirming calls deleteCurAlbum, and the deleteAlbumState
        // observer set up in onCreate handles the outcome.
        XPopup.Builder(context).asConfirm(
            null,
            StringUtils.getString(R.string.string_album_detail_delete_current_msg),
            viewModel::deleteCurAlbum
        ).show()
    }

    /**
     * 删除全部的确认弹窗
     */
    private fun showDeleteAllDialog() {
        // Same confirm pattern as deleting the current album, but confirming calls deleteAllAlbum
        // instead.
        XPopup.Builder(context).asConfirm(
            null,
            StringUtils.getString(R.string.string_album_detail_delete_all_msg),
            viewModel::deleteAllAlbum
        ).show()
    }

    private fun toEditAlbum() {
        // Opens the album editor with this album's id from the fragment arguments.
        CreateAlbumLauncher.open(args.albumId)
    }
}
