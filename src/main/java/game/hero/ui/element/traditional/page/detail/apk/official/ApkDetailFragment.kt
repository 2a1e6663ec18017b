/*
 * Shows the detail page of one app package and drives its bottom download, reserve, collect and
 * share bar. Several fragment-scoped Mavericks view models feed it. The main detail state supplies
 * the loaded ApkDetailInfo, the download status and the bottom-bar status, and the posts view
 * model supplies the paged posts. invalidate() rebuilds every Epoxy row from those two states,
 * while onViewCreated collects narrower slices of state to update the fixed views outside the
 * list. Results of one-shot actions such as collect, report, share-to-IM and request-update are
 * observed once in onCreate with uniqueOnly, so a value is not handled again when the view is
 * recreated. Most actions need an ApkUniqueId.Id; a page opened by package and area gets no posts,
 * no bottom button and no id-based navigation.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import game.hero.ui.holder.impl.apk.ApkBtnStatusState
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import game.hero.ui.holder.impl.detail.apk.official.ApkDetailPostsVM
import game.hero.ui.holder.impl.detail.apk.official.ApkDetailState
import game.hero.ui.holder.impl.detail.apk.official.ApkDetailVM
import apkinfo.ApkBottomStatus
import apkinfo.ApkDetailInfo
import apkinfo.ApkSafeType
import game.hero.ui.holder.impl.apk.share.ShareTextVM
import apkusecase.ApkActionUseCase
import apkusecase.ShareApkUseCase
import apkverify.ApkVerifyStatus
import game.hero.ui.holder.impl.apk.tag.create.CreateAppTagVM
import game.hero.ui.holder.impl.apk.tag.more.MoreAppTagVM
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.lxj.xpopup.XPopup
import commentmodel.RvItemApkDetailPostsTopModel_
import download.DownloadStatus
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.report.ReportArgs
import game.hero.data.entity.square.SquareItem
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentApkDetailBinding
import game.hero.ui.element.traditional.ext.collectWithLifecycle
import game.hero.ui.element.traditional.ext.singleClick
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.element.traditional.page.detail.apk.official.banner.RvItemApkDetailHorizontalBannerImageModel_
import game.hero.ui.element.traditional.page.detail.apk.official.banner.RvItemApkDetailHorizontalBannerModel_
import game.hero.ui.element.traditional.page.detail.apk.official.banner.RvItemApkDetailVerticalBannerImageModel_
import game.hero.ui.element.traditional.page.detail.apk.official.banner.RvItemApkDetailVerticalBannerModel_
import game.hero.ui.element.traditional.page.detail.apk.official.dialog.ApkDetailPubDialog
import game.hero.ui.element.traditional.page.detail.apk.official.info6.RvItemApkDetailActivityCarouselModel_
import game.hero.ui.element.traditional.page.detail.apk.official.info6.RvItemApkDetailActivityModel_
import game.hero.ui.element.traditional.page.dialog.share.common.CommonShareDialog
import game.hero.ui.element.traditional.page.dialog.share.send_im.SendShareToImSuccessDialog
import game.hero.ui.element.traditional.page.web.normal.NormalWebArgs
import game.hero.ui.element.traditional.rv.SafeStaggeredLM
import game.hero.ui.element.traditional.usecase.ObserveDloadUseCase
import game.hero.ui.element.traditional.usecase.ReserveApkUseCase
import game.hero.ui.holder.impl.apk.related.QuadeRixType
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import game.hero.ui.holder.impl.detail.apk.official.ApkDetailArgs
import helper.DownloadBtnHelper
import helper.ErrorHelper
import helper.ImagePreviewHelper
import helper.MediaPlayHelper
import helper.SizeFormatter
import info2model.RvItemApkDetailInfo2Model_
import info3model.RvItemApkDetailInfo3Model_
import info3model.RvItemApkDetailInfo3TagModel_
import info4model.RvItemApkDetailAlbumModel_
import info4model.RvItemApkDetailInfo4Model_
import info4model.RvItemApkDetailMediaModel_
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import paging.PageList
import postsbuilder.ApkPostsPresenter
import game.hero.ui.holder.impl.reserve.ReserveViewModel
import game.hero.ui.element.traditional.page.openAlbumDetail
import router.toAddToAlbum
import router.toApkActivity
import game.hero.ui.element.traditional.page.openApkAbout
import game.hero.ui.element.traditional.page.openManageApk
import game.hero.ui.element.traditional.page.openBriraTec
import game.hero.ui.element.traditional.page.openDloadRecordFromApk
import game.hero.ui.element.traditional.page.openChatHome
import game.hero.ui.element.traditional.page.openNormalWeb
import game.hero.ui.element.traditional.page.openManageApkByOwner
import game.hero.ui.element.traditional.page.openRelatedApkAlbums
import game.hero.ui.element.traditional.page.openRelatedApkMedia
import game.hero.ui.element.traditional.page.openReport
import game.hero.ui.element.traditional.page.openApkTypeFilter
import game.hero.ui.element.traditional.page.openWelteTecByUser
import share.ShareInfo
import game.hero.ui.holder.impl.share.Share2ImState
import game.hero.ui.holder.impl.share.Share2ImVM

/**
 * Mavericks calls invalidate() on each state change. Observers that touch views run on
 * viewLifecycleOwner scopes, and those that outlive the view run on the fragment's own
 * lifecycleScope.
 */
class ApkDetailFragment : BaseBindingFrag<FragmentApkDetailBinding>() {

    override val layoutId: Int = R.layout.fragment_apk_detail

    private val args: ApkDetailArgs by args()

    /**
     * Holds the loaded detail, download and bottom status, and the results of the collect, report
     * and request-update actions. Most handlers here read it through withState or awaitState, not
     * through a cached copy.
     */
    private val viewModel: ApkDetailVM by fragmentViewModel()

    private val reserveViewModel: ReserveViewModel by fragmentViewModel()

    private val postsVM: ApkDetailPostsVM by fragmentViewModel()

    private val createAppTagVM: CreateAppTagVM by fragmentViewModel()

    private val moreAppTagVM: MoreAppTagVM by fragmentViewModel()

    private val shareTextVM: ShareTextVM by fragmentViewModel()

    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()

    private val share2ImVM: Share2ImVM by fragmentViewModel()

    /**
     * Built on first use. Its callback is the only place showShareDialog is called from, so the
     * share sheet always opens with the ShareInfo this use case produced.
     */
    private val shareUseCase by lazy {
        ShareApkUseCase(this, shareTextVM, share2ImVM) { showShareDialog(it) }
    }

    private val actionUseCase by lazy {
        ApkActionUseCase(
            this,
            onReload = { viewModel.reloadData() },
            onRefreshPosts = { postsVM.refresh() }
        )
    }

    /**
     * Watches download progress for the loaded package and asks the view model to recompute the
     * apk status when it changes. It is started and cleared by the detail observer in onCreate.
     */
    private val observeDloadUseCase by lazy {
        ObserveDloadUseCase(this) { viewModel.refreshApkStatus() }
    }

    /**
     * One tracker lives for the whole fragment. It is attached to each new recycler view in
     * onViewCreated and detached in onDestroyView.
     */
    private val visibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Sends the reserve request through reserveViewModel, then refreshes the apk status so the
     * bottom button can switch to its reserved look.
     */
    private val reserveApkUseCase by lazy {
        ReserveApkUseCase(this, reserveViewModel) { viewModel.refreshApkStatus() }
    }

    // Swallows back presses while an apk button action is running
    private val backCallback by lazy {
        // Starts disabled, so back works normally by default. When it is enabled, the empty
        // handler consumes the press and nothing else receives it.
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
            }
        }
    }

    /**
     * Builds the posts rows from the posts page list. Its retry callback reloads the whole detail,
     * not only the posts.
     */
    private val relatedPresenter by lazy {
        ApkPostsPresenter(postsVM, ApkPostsPresenter.Source.ApkDetail) { viewModel.reloadData() }
    }

    /**
     * Registered while the fragment is being constructed, because result launchers must exist
     * before the fragment is created. A created post returns its id string to onCreateResult.
     */
    private val createPostsLauncher: ActivityResultLauncher<CreatePostsArgs> =
        registerForActivityResult(CreatePostsContract) { onCreateResult(it) }

    override val viewBinding: FragmentApkDetailBinding by FragmentViewBindingDelegate(
        FragmentApkDetailBinding::class.java,
        this
    )

    /**
     * Reads both states in one snapshot, then defers the rebuild until the view lifecycle is
     * resumed, so models are not built for a view that is not shown.
     */
    override fun invalidate() {
        withState(viewModel, postsVM) { detailUS, postsUS ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // Runs before the null check, so the pull-to-refresh indicator follows loading and
                // failure even while no detail exists yet.
                bindRefreshState(viewBinding.srlApkDetail, detailUS.loadDetailAsync)
                // The list is left as it was until a detail has loaded. Posts alone never produce
                // rows.
                val info = detailUS.loadDetailAsync() ?: return@launchWhenResumed
                viewBinding.rvApkDetail.withModels { controller ->
                    addAllItems(controller, info, postsUS.posts)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so the callback is only consulted while
        // this fragment is started and is removed when the fragment is destroyed.
        activity?.apply {
            onBackPressedDispatcher.addCallback(this@ApkDetailFragment, backCallback)
        }

        // uniqueOnly delivers each failure a single time, even when the subscription is
        // re-attached. This stops an old load error from showing again after a configuration
        // change.
        viewModel.onAsync(
            ApkDetailState::loadDetailAsync,
            uniqueOnly(),
            onFail = { ErrorHelper.show(it, this@ApkDetailFragment) },
            onSuccess = { }
        )

        // Runs on the fragment scope, not the view scope, so download observation continues across
        // view recreation. distinctUntilChanged restarts observation only when the loaded detail
        // object actually changes.
        viewModel.stateFlow.map { it.loadDetailAsync() }
            .distinctUntilChanged()
            .onEach {
                if (it == null) {
                    observeDloadUseCase.clear()
                } else {
                    // The apk id, package name and version code of the loaded detail identify
                    // which download task to follow.
                    observeDloadUseCase.observe(it.apkId, it.packageName, it.versionCode, "")
                }
            }
            .launchIn(lifecycleScope)

        // When a button action fails, the status is re-read from the view model so the button
        // shows the real state again, not the state of the attempted action.
        apkBtnStatusViewModel.onAsync(
            ApkBtnStatusState::actionAsync,
            uniqueOnly(),
            onFail = { viewModel.refreshApkStatus() }
        )

        // On a failed send, a toast is shown and the share flow is started again through
        // collectApk. On success, shareToIm shows the confirmation popup for the returned session.
        share2ImVM.onAsync(
            Share2ImState::sendAsync,
            uniqueOnly(),
            onFail = {
                ToastUtils.showShort(R.string.string_common_send_share_to_im_failed)
                collectApk()
            },
            onSuccess = { session ->
                shareToIm(session)
            }
        )

        viewModel.onAsync(
            ApkDetailState::toggleCollectAsync,
            uniqueOnly(),
            onFail = { ErrorHelper.show(it, this@ApkDetailFragment) }
        )

        viewModel.onAsync(
            ApkDetailState::reportAsync,
            uniqueOnly(),
            onFail = { ErrorHelper.show(it, this@ApkDetailFragment) }
        )

        // isOlder selects the toast. True picks the "older" message and false picks the "latest"
        // message.
        viewModel.onAsync(
            ApkDetailState::requestUpdateAsync,
            uniqueOnly(),
            onSuccess = { isOlder ->
                ToastUtils.showShort(
                    if (isOlder) R.string.string_apk_detail1_request_update_older
                    else R.string.string_apk_detail1_request_update_latest
                )
            }
        )

        apkBtnStatusViewModel.onAsync(ApkBtnStatusState::requestDownState, uniqueOnly())

        // Started last, after all the result observers above have been registered.
        shareUseCase.observe()
    }

    override fun onDestroyView() {
        // Detached before super so viewBinding still points at this view's recycler view. Each
        // attach in onViewCreated is paired with this detach.
        visibilityTracker.detach(viewBinding.rvApkDetail)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tells the view model each time the page becomes visible again, for example after
        // returning from an install screen.
        viewModel.onPageResume()
    }

    /**
     * Builds the first row: logo, name, safety text and a coloured verification banner. For
     * example, Authorized with safeType Safe gives the FC5F5F background, the tip3 text and the
     * verify icon. Normal with safeType Safe gives the 96D855 background, the tip1 text and the
     * safe icon.
     */
    private fun addSafetyItem(controller: EpoxyController, info: ApkDetailInfo) {
        val safeColor = when (info.safeType) {
            ApkSafeType.Safe -> R.color.colorFF96D855
            else -> R.color.colorFFF8C543
        }
        val status = info.verifyStatus
        val bgColor = ColorUtils.getColor(
            when {
                // Official and Authorized both override the safety colour, so safeType only
                // decides the colour for the other verify statuses.
                status == ApkVerifyStatus.Official || info.verifyStatus == ApkVerifyStatus.Authorized -> R.color.colorFFFC5F5F
                else -> safeColor
            }
        )
        // The checks run in order, so verification status wins over safety type. Only an
        // unverified apk that is not Safe falls through to tip5.
        val title = when {
            info.verifyStatus == ApkVerifyStatus.Official -> R.string.string_apk_detail1_safe_tip2_format
            info.verifyStatus == ApkVerifyStatus.Authorized -> R.string.string_apk_detail1_safe_tip3_format
            info.safeType == ApkSafeType.Safe -> R.string.string_apk_detail1_safe_tip1_format
            else -> R.string.string_apk_detail1_safe_tip5_format
        }
        val icon = when {
            info.verifyStatus == ApkVerifyStatus.Official -> R.mipmap.ic_apk_detail_verify
            info.verifyStatus == ApkVerifyStatus.Authorized -> R.mipmap.ic_apk_detail_verify
            info.safeType == ApkSafeType.Safe -> R.mipmap.ic_apk_detail_safe
            else -> R.mipmap.ic_apk_detail_user
        }
        // The chosen format string receives verifyName as its argument, whichever of the four
        // templates was picked.
        val text = StringUtils.getString(title, info.verifyName)
        val model = RvItemApkDetailInfo1Model_()
        model.id("info1")
        model.logo(info.logo)
        model.name(info.name)
        model.safe(info.safeDesc)
        model.bgColor(bgColor)
        model.icon(icon)
        model.label(text)
        model.urlInfo(info.urlInfo)
        // Passes the clicked model, not the captured info, so the handler reads the urlInfo and
        // label that were bound to that row.
        model.clickListener { clickedModel, _, _, _ -> onSafetyItemClick(clickedModel) }
        controller.add(model)
    }

    private fun onSafetyItemClick(model: RvItemApkDetailInfo1Model_) {
        val urlInfo = model.urlInfo()
        val title = model.label()
        // A custom URL wins over the official one, and blank strings count as missing. If both are
        // missing or blank, the click does nothing.
        val targetUrl = urlInfo.customUrl?.takeIf { it.isNotBlank() }
            ?: urlInfo.officialUrl?.takeIf { it.isNotBlank() }
        if (targetUrl != null) {
            openNormalWeb(this, NormalWebArgs.Url(title, targetUrl))
        }
    }

    private fun addBasicInfoItem(controller: EpoxyController, info: ApkDetailInfo) {
        val model = RvItemApkDetailInfo2Model_()
        model.id("info2")
        model.versionName(info.versionName)
        model.updateTime(info.updateTime)
        model.language(info.language)
        model.downloadCount(info.downloadCount)
        model.size(info.size)
        model.owner(info.owner)
        model.developer(info.developer)
        model.areaClickListener { _, _, _, _ -> onAreaClick() }
        model.ownerClickListener { clickedModel, _, _, _ -> onOwnerClick(clickedModel) }
        model.developerClickListener { clickedModel, _, _, _ -> onDeveloperClick(clickedModel) }
        controller.add(model)
    }

    private fun onAreaClick() {
        // Switches the area using the area from the page arguments, not one taken from the loaded
        // detail.
        viewModel.switchArea(args.area)
    }

    private fun onDeveloperClick(model: RvItemApkDetailInfo2Model_) {
        // The developer field is optional. A row without one ignores the click; owner clicks below
        // follow the same rule.
        val developer = model.developer() ?: return
        openUserProfile(developer)
    }

    private fun onOwnerClick(model: RvItemApkDetailInfo2Model_) {
        val owner = model.owner() ?: return
        openUserProfile(owner)
    }

    private fun addMediaItems(controller: EpoxyController, info: ApkDetailInfo) {
        // The section is dropped only when both lists are empty. If just one is empty, the row
        // still appears with that side empty.
        if (info.medias.isEmpty() && info.albums.isEmpty()) return
        // At most three media and three albums are previewed. The enter buttons open the full
        // lists through quadeRixAction.
        val items1 = info.medias.take(3)
            .map { media ->
                RvItemApkDetailMediaModel_()
                    .id(media.id)
                    .info(media)
                    .clickListener { model, _, _, _ -> onMediaClick(model) }
            }
        val items2 = info.albums.take(3)
            .map { album ->
                RvItemApkDetailAlbumModel_()
                    .id(album.id)
                    .info(album)
                    .clickListener { model, _, _, _ -> onAlbumClick(model) }
            }
        val model = RvItemApkDetailInfo4Model_()
        model.id("info4")
        model.medias(items1)
        model.albums(items2)
        model.enterMediaClick { quadeRixAction(QuadeRixType.Media) }
        model.enterAlbumClick { quadeRixAction(QuadeRixType.Album) }
        controller.add(model)
    }

    private fun onAlbumClick(model: RvItemApkDetailAlbumModel_) {
        val album = model.info()
        // Opens the album viewer with a one-image list made of the cover, starting at index 0.
        openAlbumDetail(this, album.id, listOf(album.cover), 0, album.name, null)
    }

    private fun onMediaClick(model: RvItemApkDetailMediaModel_) {
        openMediaUrl(model.info().url)
    }

    private fun openMediaUrl(url: String) {
        MediaPlayHelper.play(context, url)
    }

    private fun addActivityItems(controller: EpoxyController, info: ApkDetailInfo) {
        // Activities without a link are filtered out. If every activity lacks a link, the carousel
        // is still added with an empty model list.
        if (info.activities.isEmpty()) return
        val items = info.activities.filter {
            it.link != null
        }.map { activity ->
            RvItemApkDetailActivityModel_()
                .id(activity.id)
                .info(activity)
                .clickListener { model, _, _, _ -> onActivityClick(model) }
        }

        RvItemApkDetailActivityCarouselModel_()
            .id("apk", "detail")
            .models(items)
            .addTo(controller)
    }

    private fun onActivityClick(model: RvItemApkDetailActivityModel_) {
        // Uses the apk id from the current detail state, not from the arguments, so it also works
        // for pages opened by package. Before loading, the click is ignored.
        val apkId = withState(viewModel) { it.loadDetailAsync()?.apkId } ?: return
        toApkActivity(apkId, model.info())
    }

    /**
     * Converts the loaded detail into the SimpleApkInfo6 that post creation needs. If the detail
     * is missing nothing happens, and if square sharing is banned a toast is shown and block is
     * not run.
     */
    private fun withSquareItem(block: (SimpleApkInfo6) -> Unit) {
        val info = withState(viewModel) { it.loadDetailAsync() } ?: return
        if (info.canShareSquare) {
            block(SimpleApkInfo6(info.apkId, info.name, info.logo, info.size, info.category, null))
        } else {
            ToastUtils.showShort(R.string.string_common_ban_square)
        }
    }

    private fun clickImage(img: OssImageInfo, view: View) {
        // Preview needs the ImageView as its transition anchor, so clicks from any other view type
        // are dropped.
        if (view !is ImageView) return

        lifecycleScope.launch {
            // awaitState waits for pending state updates first. The whole image list of the detail
            // becomes the gallery, and the clicked image is shown first.
            val images = viewModel.awaitState().loadDetailAsync()?.images ?: return@launch
            ImagePreviewHelper.show(view, img, images) { }
        }
    }

    /**
     * The flag is the current reserved state. Only an unreserved apk with an Id sends a reserve
     * request; tapping an already reserved button does nothing.
     */
    private fun reserveApk(reserve: Boolean) {
        if (!reserve) {
            val apkId = args.uniqueId as? ApkUniqueId.Id ?: return
            reserveApkUseCase.reserve(apkId.id)
        }
    }

    /**
     * Starts the share flow for an Id page, which ends in showShareDialog. A page opened by
     * package does nothing.
     */
    private fun collectApk() {
        val apkId = args.uniqueId
        if (apkId is ApkUniqueId.Id) {
            shareUseCase.share(apkId.id)
        }
    }

    private fun openOwnerCommunity() {
        // Only an Id can open the community page. For PkgWithArea the tap is ignored.
        when (val apkId = args.uniqueId) {
            is ApkUniqueId.Id -> openBriraTec(this, apkId.id)
            is ApkUniqueId.PkgWithArea -> Unit
        }
    }

    /**
     * Pull-to-refresh reloads the detail and the posts together.
     */
    private fun refreshData() {
        viewModel.reloadData()
        postsVM.refresh()
    }

    /**
     * DownloadBtnHelper sets label, colours and progress from the status first. Only then is the
     * size appended, so the suffix goes onto the label the helper has just set.
     */
    private fun updateDownloadButton(status: DownloadStatus, size: Long) {
        DownloadBtnHelper.bind(viewBinding.btnApkDetailDownload, status)
        // Only the plain Download state with a known positive size shows the size. Zero or
        // negative sizes leave the label alone.
        if (status is DownloadStatus.Normal.Download && size > 0L) {
            val sizeText = SizeFormatter.format(size, SizeFormatter.Precision.Short)
            val text = viewBinding.btnApkDetailDownload.text
            viewBinding.btnApkDetailDownload.label(text + " " + sizeText).refresh()
        }
        // Re-registered on every status change, so the click always acts on the status that was
        // current when the button was last drawn.
        viewBinding.btnApkDetailDownload.singleClick {
            lifecycleScope.launch {
                // An Id goes through the status-driven button flow. A PkgWithArea apk has no id
                // for that flow, so its download starts directly from the loaded package details;
                // before the detail has loaded the click is dropped.
                when (val uniqueId = args.uniqueId) {
                    is ApkUniqueId.Id -> apkBtnStatusViewModel.click(status)
                    is ApkUniqueId.PkgWithArea -> {
                        val info = viewModel.awaitState().loadDetailAsync() ?: return@launch
                        apkBtnStatusViewModel.requestDownload(
                            uniqueId, info.name, info.logo, info.packageName,
                            info.versionCode, info.versionName, false, null
                        )
                    }
                }
            }
        }
    }

    private fun updateBottomButton(status: DownloadStatus, p: ApkBottomStatus?) {
        // null and Hidden leave the button exactly as it was last drawn. They do not clear it.
        when (p) {
            null -> Unit
            ApkBottomStatus.Hidden -> Unit
            is ApkBottomStatus.Download -> updateDownloadButton(status, p.size)
            // This and the other terminal states reset progress to 0 and remove the click
            // listener, so a stale download listener cannot fire.
            ApkBottomStatus.StopServing -> {
                viewBinding.btnApkDetailDownload
                    .labelRes(R.string.string_apk_detail1_bottom_stop_serving)
                    .progress(0F)
                    .refresh()
                    .setOnClickListener(null)
            }
            ApkBottomStatus.NoDownload -> {
                viewBinding.btnApkDetailDownload
                    .labelRes(R.string.string_apk_detail1_bottom_no_down)
                    .labelColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
                    .bgColor(ColorUtils.getColor(R.color.colorFFD0D0D0))
                    .progress(0F)
                    .refresh()
                    .setOnClickListener(null)
            }
            ApkBottomStatus.NeedPay -> {
                viewBinding.btnApkDetailDownload
                    .labelRes(R.string.string_apk_detail1_bottom_need_pay)
                    .labelColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
                    .bgColor(ColorUtils.getColor(R.color.colorFFD0D0D0))
                    .progress(0F)
                    .refresh()
                    .setOnClickListener(null)
            }
            is ApkBottomStatus.Reserve -> {
                // The fill is full when reserved and empty when not, so the button is the reserved
                // indicator as well.
                val alpha = if (p.isReserved) {
                    1.0f
                } else {
                    0.0f
                }
                viewBinding.btnApkDetailDownload
                    .labelRes(if (p.isReserved) R.string.string_common_reserve_status_yes else R.string.string_common_reserve_status_no)
                    .refresh()
                    .fillProgress(alpha)
                    .singleClick {
                        // Passes the state at draw time. reserveApk turns it into a request only
                        // when the apk is not yet reserved.
                        reserveApk(p.isReserved)
                    }
            }
            ApkBottomStatus.TestFinish -> {
                viewBinding.btnApkDetailDownload
                    .labelRes(R.string.string_apk_detail1_bottom_test_finish)
                    .progress(0F)
                    .refresh()
                    .setOnClickListener(null)
            }
        }
    }

    /**
     * The two dialog choices create a normal post and an evaluation post. Both go through
     * withSquareItem, so a banned or unloaded apk never starts the create screen.
     */
    private fun showPubDialog() {
        val dialog = ApkDetailPubDialog(
            this,
            { withSquareItem { createPostsLauncher.launch(CreatePostsArgs.Normal(it)) } },
            { withSquareItem { createPostsLauncher.launch(CreatePostsArgs.Evaluate(it)) } }
        )
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(dialog)
            .show()
    }

    private fun openCollectList() {
        val apkId = args.uniqueId as? ApkUniqueId.Id ?: return
        openManageApk(this, apkId.id)
    }

    private fun openOwnerSetting() {
        val apkId = args.uniqueId as? ApkUniqueId.Id ?: return
        openManageApkByOwner(this, apkId.id)
    }

    /**
     * The success popup is anchored to the bottom bar, and tapping it opens the chat for the
     * session that was sent to.
     */
    private fun shareToIm(session: Session) {
        SendShareToImSuccessDialog(this) { openChatHome(this, session) }
            .session(session)
            .showAt(viewBinding.bgApkDetailBottom)
    }

    /**
     * Builds the action row of the share sheet in a fixed order: system share, copy, report, add
     * to album, then the owner-only entry. The IM targets are handled by CommonShareDialog through
     * share2ImVM.
     */
    private fun showShareDialog(shareInfo: ShareInfo) {
        val shareDialogItems = ArrayList<CommonShareDialog.Item>()
        val textColor = R.color.colorFF000000
        shareDialogItems.add(
            CommonShareDialog.Item(
                R.drawable.ic_share_dialog_share,
                textColor,
                R.string.string_dialog_share_btn1
            ) { popup ->
                popup.dismissWith {
                    // Every action runs inside dismissWith, so it starts only after the popup has
                    // finished closing.
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, shareInfo.content)
                    // A null chooser title leaves the title to the system. The chooser is started
                    // from the popup's context.
                    popup.context.startActivity(Intent.createChooser(intent, null))
                }
            }
        )
        shareDialogItems.add(
            CommonShareDialog.Item(
                R.drawable.ic_share_dialog_copy,
                textColor,
                R.string.string_dialog_share_btn2
            ) { popup ->
                popup.dismissWith { ClipboardUtils.copyText(shareInfo.content) }
            }
        )
        shareDialogItems.add(
            CommonShareDialog.Item(
                R.drawable.ic_share_dialog_report,
                textColor,
                R.string.string_dialog_share_btn3
            ) { popup ->
                popup.dismissWith {
                    openReport()
                }
            }
        )
        shareDialogItems.add(
            CommonShareDialog.Item(
                R.drawable.ic_share_dialog_album,
                textColor,
                R.string.string_dialog_share_btn5
            ) { popup ->
                popup.dismissWith {
                    // Read at tap time, so an apk whose detail has not loaded is not added to an
                    // album.
                    val apkId = withState(viewModel) { it.loadDetailAsync()?.apkId }
                    if (apkId != null) {
                        toAddToAlbum(apkId)
                    }
                }
            }
        )
        // Checked once while the sheet is built, so a change in ownership afterwards does not add
        // or remove the entry.
        if (viewModel.isOwner()) {
            shareDialogItems.add(
                CommonShareDialog.Item(
                    R.drawable.ic_common_setting,
                    textColor,
                    R.string.string_dialog_share_btn4
                ) { popup ->
                    popup.dismissWith {
                        openCollectList()
                    }
                }
            )
        }
        val dialog = CommonShareDialog(
            this,
            share2ImVM,
            { shareToIm(it) },
            shareInfo,
            shareDialogItems
        )
        // isDestroyOnDismiss makes each share sheet single-use, so a new dialog is built every
        // time.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(dialog)
            .show()
    }

    private fun openReport() {
        val apkId = args.uniqueId as? ApkUniqueId.Id ?: return
        openReport(this, ReportArgs.Apk(apkId.id))
    }

    private fun openUserProfile(user: SimpleUserInfo) {
        openWelteTecByUser(this, user)
    }

    /**
     * The type picks the target page. Both targets need an Id and a loaded detail; if either is
     * missing the click does nothing.
     */
    private fun quadeRixAction(type: QuadeRixType) {
        lifecycleScope.launch {
            val apkId = (args.uniqueId as? ApkUniqueId.Id)?.id ?: return@launch
            val info = viewModel.awaitState().loadDetailAsync() ?: return@launch
            // Copies only the id, nickname and avatar of the owner into a SimpleUserInfo. An apk
            // without an owner passes null.
            val owner = info.owner?.let { SimpleUserInfo(it.userId, it.nickname, it.avatar) }
            if (type == QuadeRixType.Album) {
                openRelatedApkAlbums(this@ApkDetailFragment, apkId, info.name, info.logo, owner)
            } else if (type == QuadeRixType.Media) {
                openRelatedApkMedia(this@ApkDetailFragment, apkId, info.name, info.logo, owner, info.medias)
            }
        }
    }

    /**
     * Adds one banner row, horizontal or vertical, and nothing when there are no images.
     */
    private fun addBanners(controller: EpoxyController, info: ApkDetailInfo) {
        if (info.images.isEmpty()) return

        // The most common aspect ratio decides between a horizontal and a vertical banner
        var currentItem = info.images.groupBy {
            "${it.width}:${it.height}"
        }.minByOrNull {
            -it.value.size
        }?.value?.first()
        // Example: images of 1080x1920, 1080x1920 and 1920x1080 group as two "1080:1920" and one
        // "1920:1080". The largest group wins, the ratio is 0.5625, and the vertical banner is
        // used. On a tie, the first group in image order wins. A zero height with a positive width
        // gives an infinite ratio and picks horizontal.
        if (currentItem != null && currentItem.width * 1F / currentItem.height > 1F) {
            // Index-based ids keep each image stable within one banner even when two images share
            // the same media.
            val images = info.images.mapIndexed { index, img ->
                RvItemApkDetailHorizontalBannerImageModel_()
                    .id("horizontal_banner_image", index.toString())
                    .media(img)
                    .clickListener { model, _, clickView, _ ->
                        clickImage(model.media(), clickView)
                    }
            }
            val model = RvItemApkDetailHorizontalBannerModel_()
            model.id("horizontal_banner")
            model.firstImage(currentItem)
            model.images(images)
            controller.add(model)
        } else {
            val images = info.images.mapIndexed { index, img ->
                RvItemApkDetailVerticalBannerImageModel_()
                    .id("vertical_banner_image", index.toString())
                    .media(img)
                    .clickListener { model, _, clickView, _ ->
                        clickImage(model.media(), clickView)
                    }
            }
            val model = RvItemApkDetailVerticalBannerModel_()
            model.id("vertical_banner")
            model.models(images)
            // Carousel.Padding takes left, top, right, bottom and item spacing. Page-side padding
            // is used left and right, and 26pt converted to pixels is used as both top padding and
            // the gap between images.
            val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dimen_page_padding_horizontal)
            val spacing = AdaptScreenUtils.pt2Px(26F)
            model.padding(Carousel.Padding(horizontalPadding, spacing, horizontalPadding, 0, spacing))
            controller.add(model)
        }
    }

    /**
     * The call order is the display order on the page: safety, basic info, banners, introduction
     * with tags, activities, media, then posts.
     */
    private fun addAllItems(
        controller: EpoxyController,
        info: ApkDetailInfo,
        squares: PageList<SquareItem>
    ) {
        addSafetyItem(controller, info)
        addBasicInfoItem(controller, info)
        addBanners(controller, info)
        val tags = info.tags.map { tag ->
            RvItemApkDetailInfo3TagModel_()
                .id(tag.key)
                .tag(tag)
                .clickListener { model, _, _, _ -> onTagClick(model) }
        }
        val info3 = RvItemApkDetailInfo3Model_()
        info3.id("info3")
        info3.introduce(info.introduce)
        info3.tags(tags)
        // "More" is offered only when an info URL exists. Tapping the row opens the about page
        // either way.
        info3.showMore(!info.urlInfo.infoUrl.isNullOrBlank())
        info3.clickListener { _, _, _, _ -> onInfo3Click() }
        controller.add(info3)

        addActivityItems(controller, info)
        addMediaItems(controller, info)

        // The posts header and the post list need an apk id, so pages opened by package end after
        // the media section.
        if (args.uniqueId is ApkUniqueId.Id) {
            val postsTop = RvItemApkDetailPostsTopModel_()
            postsTop.id("postsTop")
            postsTop.postsCount(info.postsCount)
            postsTop.pubClick { showPubDialog() }
            // Runs on every bind of the header, not only on a click. Each time the header is
            // bound, the next page of posts is requested.
            postsTop.onBind { _, _, _ -> onPostsTopClick() }
            controller.add(postsTop)

            val pinList = ArrayList<EpoxyModel<*>>()
            // The presenter fills pinList with post rows and is given postsVM.load as the
            // load-more callback. The rows are then added in the order it produced.
            relatedPresenter.buildModels(pinList, squares) { postsVM.load() }
            pinList.forEach { model ->
                model.addTo(controller)
            }
        }
    }

    private fun onTagClick(model: RvItemApkDetailInfo3TagModel_) {
        openApkTypeFilter(this, model.tag())
    }

    private fun onInfo3Click() {
        openApkAbout(this, args.uniqueId)
    }

    private fun onPostsTopClick() {
        postsVM.load()
    }

    /**
     * A null result means no post was created. Otherwise the new post id lets the posts list
     * refresh around it.
     */
    private fun onCreateResult(result: String?) {
        if (result != null) {
            postsVM.refreshByCreate(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBarBinding.tvCommonTopBarTitle.setText(R.string.string_apk_detail1_title)

        viewModel.stateFlow.map { it.showOwnerSetting }
            .distinctUntilChanged()
            .onEach {
                viewBinding.btnApkDetailOwnerSetting.isVisible = it
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A first guess from the page type. It is overwritten by the detail observer at the end of
        // this method once a detail has loaded.
        viewBinding.groupApkDetailBottomBtn.isVisible = args.uniqueId is ApkUniqueId.Id

        // Registered on the view lifecycle, so the callback is re-synchronised with the current
        // actionAsync value each time the view is recreated.
        onEach(apkBtnStatusViewModel, ApkBtnStatusState::actionAsync) {
            // Back presses are swallowed only while actionAsync is Loading. Any other value
            // re-enables normal back navigation.
            backCallback.isEnabled = it is Loading
        }

        viewBinding.run {
            srlApkDetail.setOnRefreshListener {
                refreshData()
            }

            btnApkDetailToDownload.singleClick {
                openDloadRecordFromApk(this@ApkDetailFragment)
            }

            btnApkDetailOwnerSetting.singleClick {
                openOwnerSetting()
            }

            rvApkDetail.addItemDecoration(ApkDetailItemDecoration())
            visibilityTracker.attach(rvApkDetail)
            // Two spans. Rows that must fill the full width depend on their own span settings.
            rvApkDetail.layoutManager = SafeStaggeredLM(2)

            flowApkDetailBottomPostsCount.singleClick {
                openOwnerCommunity()
            }
            // Collect is toggled directly on the view model. Its failures are shown by the
            // toggleCollectAsync observer in onCreate.
            flowApkDetailBottomCollect.singleClick(viewModel::toggleCollect)
            flowApkDetailBottomShare.singleClick {
                collectApk()
            }

            // Download status and bottom status are paired, so a change in either one redraws the
            // button. distinctUntilChanged skips redraws when neither has changed.
            viewModel.stateFlow.map { it.downloadStatus to it.bottomStatus }
                .distinctUntilChanged()
                .onEach { (status, bottomStatus) ->
                    updateBottomButton(status, bottomStatus)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The same report slot becomes the owner's management entry when the viewer owns the
            // apk. The icon, text and click target are all swapped together.
            viewModel.isOwnerFlow.onEach {
                if (it) {
                    ivApkDetailReport.setImageResource(R.drawable.ic_common_setting)
                    tvApkDetailReport.setText(R.string.string_dialog_share_btn4)
                    flowApkDetailReport.singleClick {
                        openCollectList()
                    }
                } else {
                    ivApkDetailReport.setImageResource(R.drawable.ic_share_dialog_report)
                    tvApkDetailReport.setText(R.string.string_apk_detail1_report)
                    flowApkDetailReport.singleClick {
                        openReport()
                    }
                }
            }.collectWithLifecycle(viewLifecycleOwner)

            viewModel.stateFlow.map { it.loadDetailAsync() }
                .distinctUntilChanged()
                .onEach {
                    flowApkDetailBottom.isVisible = it != null
                    // The report entry shows when no detail has loaded or the verify status is
                    // null or Normal. Official and Authorized apks hide it.
                    flowApkDetailReport.isVisible = it?.verifyStatus == null || it.verifyStatus == ApkVerifyStatus.Normal
                    // Once a detail exists, the download button group depends only on verifyStatus
                    // being Normal, which replaces the page-type check above. With no detail, the
                    // group is hidden.
                    groupApkDetailBottomBtn.isVisible = it?.verifyStatus == ApkVerifyStatus.Normal
                }.collectWithLifecycle(viewLifecycleOwner)
        }
    }

}
