package game.hero.ui.element.traditional.page.detail.album

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import albumdata.AlbumDetailInfo
import albumdetail.RvItemAlbumDetailApk
import albumdetail.RvItemAlbumDetailApkModel_
import albumdetail.RvItemAlbumDetailSearchModel_
import albumdetail.TopBgTransformation
import apk.btnclick.ApkBtnStatusClickUseCase
import apkdata.AlbumItem
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import game.hero.data.entity.report.ReportArgs
import game.hero.lib.im.entity.ImAlbumInfo
import game.hero.lib.im.entity.ImSimpleUser
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentAlbumDetailBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.ext.addToList
import game.hero.ui.element.traditional.ext.applyStaggeredPagingStatus
import game.hero.ui.element.traditional.ext.launchInLifecycle
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.ext.setDebouncedClickListener
import game.hero.ui.element.traditional.page.dialog.share.album.AlbumShareDialog
import game.hero.ui.element.traditional.page.dialog.share.send_im.SendShareToImSuccessDialog
import game.hero.ui.element.traditional.usecase.ObserveDloadUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import game.hero.ui.holder.impl.detail.album.AlbumDetailArgs
import app.album.AlbumDetailUS
import game.hero.ui.holder.impl.detail.album.AlbumDetailVM
import game.hero.ui.holder.impl.share.Share2ImUS
import game.hero.ui.holder.impl.share.Share2ImVM
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import paging.PagingResult
import router.AlbumEditNavigator
import app.launch.ZallaViaNavigator
import app.launch.ApkDetailNavigator
import router.ChatNavigator
import app.launch.WelteTecNavigator
import app.launch.ReportLauncher
import util.ErrorHandler
import personal.TimeFormatter

class AlbumDetailFragment : BasePagingFragment<FragmentAlbumDetailBinding, AlbumDetailVM, AlbumDetailUS, AlbumItem>() {
    private val layoutId = R.layout.fragment_album_detail

    override val viewModel: AlbumDetailVM by fragmentViewModel()
    private val shareVM: Share2ImVM by fragmentViewModel()

    private val args: AlbumDetailArgs by args()

    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()

    protected val viewBinding: FragmentAlbumDetailBinding by FragmentViewBindingDelegate(
        FragmentAlbumDetailBinding::class.java,
        this
    )

    private val iconViewBinding: IncludeCommonAlbumIconBinding by FragmentViewBindingDelegate(
        IncludeCommonAlbumIconBinding::class.java,
        this
    )

    /**
     * Lazy creation and the provider lambda delay reading apkBtnStatusViewModel until a status is
     * first clicked.
     */
    private val menuHelper: ApkBtnStatusClickUseCase by lazy {
        ApkBtnStatusClickUseCase(this, apkBtnStatusProvider = { apkBtnStatusViewModel })
    }

    // 初始化应用下载、安装关联状态观察组件
    private val observeDloadUseCase: ObserveDloadUseCase by lazy {
        ObserveDloadUseCase(this, viewModel)
    }

    /** 更多弹窗的标题 */
    private val moreMenuTitle: String by lazy {
        StringUtils.getString(R.string.string_common_more)
    }

    override fun renderState(data: AlbumDetailUS) {
        val album = data.album
        viewBinding.tvAlbumDetailTitle.text = album.title
        viewBinding.ivAlbumDetailUserAvatar.loadImage(album.user.avatar)
        viewBinding.tvAlbumDetailUserNick.text = album.user.nickname
        viewBinding.tvAlbumDetailCreateTime.text =
            StringUtils.getString(
                R.string.string_album_detail_create_time_format,
                TimeFormatter.formatTime(album.createTime, TimeFormatter.datePattern)
            )

        // The follow mark is hidden once the album is followed.
        viewBinding.ivAlbumDetailHasFollowed.isGone = album.isFollowed

        val collectIconId = if (album.isCollected) {
            R.drawable.ic_common_collect_true
        } else {
            R.drawable.ic_common_collect_false
        }
        viewBinding.ivAlbumDetailCountCollect.setImageResource(collectIconId)
        // The tint follows the collect state as well, because the two drawables alone are tinted
        // the same way.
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

        // isInvisible, unlike isGone, keeps the button's space on the user's own album so the
        // layout does not shift.
        viewBinding.btnAlbumDetailHasFollowed.isInvisible = album.isSelf

        // The description is shown as at most 40 characters; a 55-character text shows its first
        // 40.
        val desc = if (album.desc.length > 40) album.desc.take(40) else album.desc
        viewBinding.tvAlbumDetailDesc.text = desc

        viewBinding.tvAlbumDetailCountCollect.text = album.collectCount.toString()
        viewBinding.tvAlbumDetailCountPost.text = album.postCount.toString()
        viewBinding.tvAlbumDetailCountShare.text = album.shareCount.toString()
        viewBinding.tvAlbumDetailUpdateTime.text =
            StringUtils.getString(
                R.string.string_album_detail_update_time_format,
                TimeFormatter.formatRelative(album.updateTime)
            )
        viewBinding.tvAlbumDetailDownloaderCount.text = album.downloaderCount.toString()

        // Header fields are bound before the base class renders.
        super.renderState(data)
    }

    /**
     * Returning null gives this page no pull-to-refresh layout.
     */
    override fun refreshLayout(): SwipeRefreshLayout? {
        return null
    }

    override fun layoutResId(): Int {
        return layoutId
    }

    override fun recyclerView(): EpoxyRecyclerView {
        return viewBinding.rvAlbumDetailApkList
    }

    override fun backView(): View {
        return viewBinding.btnCommonTopBarBack
    }

    override fun buildModels(
        items: MutableList<EpoxyModel<*>>,
        data: AlbumDetailUS,
        pagingData: PagingResult<AlbumItem>
    ) {
        // The search row appears only when the album holds more apks than pagingData.count; for
        // example, 30 against 20 adds it, and 20 against 20 does not.
        if (data.album.apkCount > pagingData.count) {
            val searchResultModel = RvItemAlbumDetailSearchModel_()
                .id("search", "album")
                .searchKey(data.searchKey)
                .onSearch(viewModel::confirmSearch)
            searchResultModel.addToList(items)
        }

        data.apkList.forEach {
            items.add(
                RvItemAlbumDetailApkModel_()
                    .id(it.info.apkId)
                    .info(it.info)
                    .status(it.status)
                    .statusClickListener(::onApkStatusClick)
                    .itemClickListener(::onApkInfoClick)
                    .onBind(::onApkDownloadClick)
                    .onUnbind(::onApkPauseClick)
            )
        }
        // Paging status models go after the apk rows so they render at the end of the list.
        items.applyStaggeredPagingStatus(pagingData, viewModel)
    }

    private fun onApkStatusClick(
        model: RvItemAlbumDetailApkModel_,
        holder: RvItemAlbumDetailApk,
        anchorView: View,
        anchorHeight: Int
    ) {
        // Album id and title go with the click so the action is tied to this album; the trailing
        // callback does nothing.
        menuHelper.handleStatusClick(model.status(), args.albumId, args.albumTitle) { }
    }

    private fun onApkInfoClick(
        model: RvItemAlbumDetailApkModel_,
        holder: RvItemAlbumDetailApk,
        anchorView: View,
        anchorHeight: Int
    ) {
        val apk = model.info()
        // Album id and title are passed along so the apk detail page knows which album it was
        // opened from.
        ApkDetailNavigator.openApkDetail(apk.apkId, apk.apkName, args.albumId, args.albumTitle)
    }

    private fun onApkDownloadClick(
        model: RvItemAlbumDetailApkModel_,
        holder: RvItemAlbumDetailApk,
        anchorHeight: Int
    ) {
        val apk = model.info()
        observeDloadUseCase.startObserve(apk.apkId, apk.packageName, apk.versionCode, "")
    }

    private fun onApkPauseClick(model: RvItemAlbumDetailApkModel_, holder: RvItemAlbumDetailApk) {
        val apk = model.info()
        observeDloadUseCase.stopObserve(apk.apkId, apk.packageName, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both result handlers are registered once per fragment in onCreate. uniqueOnly keeps a
        // finished delete from repeating the toast and popBack when the fragment subscribes again.
        viewModel.onAsync(
            AlbumDetailUS::deleteAlbum,
            uniqueOnly(),
            onFail = {
                ErrorHandler.showError(it, this@AlbumDetailFragment, R.string.string_common_delete_failed)
            },
            onSuccess = {
                ToastUtils.u(R.string.string_common_delete_success)
                popBack()
            }
        )
        shareVM.onAsync(
            Share2ImUS::sendSuperShareAsync,
            uniqueOnly(),
            onFail = {
                ToastUtils.u(R.string.string_common_send_share_to_im_failed)
                showShareDialog()
            },
            onSuccess = {
                showSendToImDialog(it)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnAlbumDetailHasFollowed.setDebouncedClickListener(::onFollowClick)
        viewBinding.btnAlbumDetailCountCollect.setDebouncedClickListener(::onCollectClick)
        viewBinding.ivAlbumDetailUserAvatar.setDebouncedClickListener(::onAvatarClick)
        viewBinding.tvAlbumDetailUserNick.setDebouncedClickListener(::onNickClick)
        viewBinding.btnAlbumDetailCountPost.setDebouncedClickListener(::onPostsClick)
        viewBinding.btnAlbumDetailCountShare.setDebouncedClickListener(::onShareClick)

        viewBinding.rvAlbumDetailApkList.let {
            // Horizontal padding is cleared while the layout's top and bottom padding is kept.
            it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The background is reloaded each time the view reaches RESUMED, always from the state
            // icon because the argument is null.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadBackgroundImage(null)
            }
        }
        // Each emission rebuilds the whole menu. Report is always first, and delete and edit
        // entries appear only when moreInfo allows them.
        viewModel.moreInfoFlow().onEach { moreInfo ->
            val items = arrayListOf<Pair<Int, () -> Unit>>()
            // 举报操作
            items.add(R.string.string_common_report to ::reportAlbum)
            // 删除当前操作
            if (moreInfo.canDeleteCurrent) {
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
        }.launchInLifecycle(viewLifecycleOwner)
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
        // labels[i] is built from items[i], so a picked position maps straight back to its action.
        val labels = Array(
            size = items.size,
            init = { i ->
                StringUtils.getString(items[i].first)
            }
        )
        // Each emission replaces the click action, so a tap always uses the latest menu list.
        viewBinding.btnCommonTopBarMore.setClickAction {
            i8.a_2.a_3(context).q(true)
                .a(moreMenuTitle, labels) { position, _ -> items[position].second() }
                .O()
        }
    }

    private fun showSendToImDialog(value: Session) {
        val successDialog = SendShareToImSuccessDialog(this) {
            ChatNavigator.openSession(value)
        }.shareWithSession(value)
        successDialog.sendToSession(viewBinding.tvAlbumDetailUpdateTime)
    }

    private fun loadBackgroundImage(url: String?) {
        // A null url falls back to the album icon in state; if that is also null, nothing is
        // loaded.
        val realUrl = url ?: withState(viewModel) {
            it.album.icon
        } ?: return
        viewBinding.bgAlbumDetailTop.loadImage(
            url = realUrl,
            effectCon = {
                apply(
                    RequestOptions().transform(
                        f2.j_2(),
                        lr.b_2(requireContext().applicationContext, sampling = 3),
                        TopBgTransformation()
                    ).diskCacheStrategy(DiskCacheStrategy.ALL)
                )
            }
        )
    }

    /**
     * 打开分享弹窗
     */
    private fun showShareDialog() {
        lifecycleScope.launch {
            // awaitState reads the album at tap time, so the dialog gets current data rather than
            // values captured when the view was bound.
            val info: AlbumDetailInfo = viewModel.awaitState().album
            val dialog = AlbumShareDialog(
                this@AlbumDetailFragment,
                shareVM,
                ImAlbumInfo(
                    args.albumId,
                    ImSimpleUser(
                        info.user.userId,
                        info.user.avatar,
                        info.user.nickname
                    ),
                    info.title,
                    info.desc,
                    info.icon,
                    info.apkCount
                )
            )
            i8.a_2.a_3(context).t(true).g(dialog).O()
        }
    }

    /**
     * 去专辑作者的个人主页
     */
    private fun navigateToPersonal() {
        lifecycleScope.launch {
            // The author is read from the latest state when tapped, not from the header binding.
            val info = viewModel.awaitState().album.user
            WelteTecNavigator.openWelteTec(info.userId)
        }
    }

    private fun navigateToPostsList() {
        lifecycleScope.launch {
            val info = viewModel.awaitState().album
            // The posts list receives icon, count, title and user from state, so it can show a
            // header without reloading the album.
            ZallaViaNavigator.openZallaViaListById(
                args.albumId,
                info.icon,
                info.apkCount,
                info.title,
                info.user
            )
        }
    }

    /**
     * 举报该相册
     */
    private fun reportAlbum() {
        ReportLauncher.open(ReportArgs.Album(args.albumId))
    }

    /**
     * 删除当前的确认弹窗
     */
    private fun showDeleteCurrentDialog() {
        i8.a_2.a_3(context).f(
            null,
            StringUtils.getString(R.string.string_album_detail_delete_current_msg),
            viewModel::deleteCurrentAlbum
        ).O()
    }

    /**
     * 删除全部的确认弹窗
     */
    private fun showDeleteAllDialog() {
        i8.a_2.a_3(context).f(
            null,
            StringUtils.getString(R.string.string_album_detail_delete_all_msg),
            viewModel::deleteAllAlbum
        ).O()
    }

    private fun toEditAlbum() {
        AlbumEditNavigator.openAlbumEdit(args.albumId)
    }
}
