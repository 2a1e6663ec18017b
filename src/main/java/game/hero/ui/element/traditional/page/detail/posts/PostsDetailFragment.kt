/*
 * Shows one post and connects its actions. PostsDetailVM loads the detail and handles like,
 * follow, collect, delete and hide. invalidate redraws the header, text and an Epoxy list of the
 * body's pieces on each state change. Replies come from a pager built from the post id; this
 * fragment holds the reply view models, so the reply box, top-reply dialog and sort menu act
 * through them. Picked images and apps return through result launchers into the top-reply dialog.
 * Actions that read the detail use withState and do nothing until it has loaded.
 */
package game.hero.ui.element.traditional.page.detail.posts

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.posts.detail.PostsDetailState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentPostsDetailBinding
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import game.hero.ui.holder.impl.detail.posts.PostsDetailVM
import post.album.PostsDetail
import post.album.PostsDetail.PostsDetailCourseItem
import app.launch.AlbumNavigator
import app.launch.ManageGroupNavigator
import game.hero.data.entity.posts.detail.PostsDetailGroupInfo
import app.launch.ApkDetailNavigator
import app.launch.PostsDetailLauncher
import app.launch.WelteTecNavigator
import com.airbnb.epoxy.EpoxyModel
import app.launch.ImageWatcherLauncher
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.ui.element.traditional.page.detail.posts.item.PostImageListModel
import game.hero.ui.element.traditional.page.detail.posts.item.PostImageModel
import game.hero.ui.element.traditional.page.detail.posts.item.PostsDetailAlbumModel
import game.hero.ui.element.traditional.page.detail.posts.item.PostsDetailGroupModel
import game.hero.ui.element.traditional.page.detail.posts.item.PostsDetailTopicModel
import game.hero.ui.element.traditional.page.detail.posts.item.course.CourseDetailAlbumModel
import game.hero.ui.element.traditional.page.detail.posts.item.course.CourseDetailApkModel
import game.hero.ui.element.traditional.page.detail.posts.item.course.CourseDetailGroupModel
import game.hero.ui.element.traditional.page.detail.posts.item.course.CourseDetailImageModel
import game.hero.ui.element.traditional.page.detail.posts.item.course.CourseDetailPostsModel
import game.hero.ui.element.traditional.page.detail.posts.item.course.CourseDetailTextModel
import game.hero.ui.element.traditional.page.detail.posts.item.course.CourseDetailUserModel
import game.hero.ui.element.traditional.page.detail.posts.item.course.CourseDetailVideoModel
import video.VideoPrepareInfo
import game.hero.ui.element.traditional.page.detail.posts.reply.PostsDetailReplyFrag
import mn.PostsDetailReplyVM
import mp.CreateReplyState
import mp.CreateReplyViewModel
import com.ixmerex.apksure.ui.view.pictureselector.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.select.apk.SelectApkArgs
import game.hero.data.entity.select.apk.SelectApkInfo
import game.hero.ui.element.compose.page.select.apk.SelectApkContract
import game.hero.ui.element.traditional.ext.toUri
import game.hero.ui.element.traditional.page.detail.posts.dialog.PostsTopReplyDialog
import game.hero.ui.element.traditional.picker.pick
import apk.btnclick.ShareUseCase
import app.ui.sharetext.ShareTextViewModel
import game.hero.ui.element.traditional.page.dialog.share.common.CommonShareDialog
import share.ShareInfoConfig
import ui.share.im.Share2ImViewModel
import app.launch.ReportLauncher
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.data.entity.report.ReportArgs
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.element.traditional.page.detail.posts.dialog.PostsDetailMoreDialog
import game.hero.ui.element.traditional.page.dialog.comment.CommentSortDialog
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import game.hero.data.entity.create.course.CreateCourseItem
import personal.ErrorLogger

/** A post's page: its author, title, body (text, images, app, album, group, topics or a course's pieces) likes and collect mark, loaded by [PostsDetailVM], and its replies ([PostsDetailReplyFrag]) with a reply box; the more button opens [PostsDetailMoreDialog] (report, edit, delete, hide). */
class PostsDetailFragment : BaseBindingFrag<FragmentPostsDetailBinding>() {

    /**
     * Either Normal or Verify; the kind decides how the pager is built.
     */
    val args: PostsDetailArgs by args()

    val postsDetailViewModel: PostsDetailVM by fragmentViewModel()

    /**
     * Sends replies from the inline box and from the top-reply dialog alike.
     */
    private val createReplyViewModel: CreateReplyViewModel by fragmentViewModel()

    // Made here from the post's args; PostsDetailReplyFrag lists it (parentFragmentViewModel).
    private val replyViewModel: PostsDetailReplyVM by fragmentViewModel()

    // The top reply with an image or an app; the image is uploaded as the reply is sent.
    private val topReplyDialog: PostsTopReplyDialog by lazy {
        // The dialog asks for an image through selectImg and for an app through the picker
        // launcher, while its third action does nothing. On send it posts the reply to this post
        // with the text, the chosen app id and the image.
        PostsTopReplyDialog(this, ::selectImg, { apkPicker.launch(SelectApkArgs.CreatePosts) }, {}) { content, apkId, image ->
            createReplyViewModel.createTopReply(args.postsId, content, apkId, image)
        }
    }

    // The replies' sort menu: the pick reloads the reply list in that order.
    private val sortDialog by lazy { CommentSortDialog(this, replyViewModel::setSort) }

    /**
     * The menu is built on first use and reused after that.
     */
    fun showSortMenu() = sortDialog.showPopupWindow()

    /**
     * Both view models are shared between the share use case and the share sheet.
     */
    private val shareTextViewModel: ShareTextViewModel by fragmentViewModel()
    private val share2ImVM: Share2ImViewModel by fragmentViewModel()

    // The share button loads the post's link, then its sheet sends it to a chat.
    private val shareUseCase by lazy { ShareUseCase(this, shareTextViewModel, share2ImVM, ShareDialogAction(this)) }

    /**
     * The sheet gets two buttons, share and copy, each carrying the same share info to its own
     * action.
     */
    fun showShareDialog(info: ShareInfoConfig) {
        val buttons = listOf(
            CommonShareDialog.Config(R.drawable.ic_share_dialog_share, R.color.colorFF000000, R.string.string_dialog_share_btn1, PopupDismissAction2(info)),
            CommonShareDialog.Config(R.drawable.ic_share_dialog_copy, R.color.colorFF000000, R.string.string_dialog_share_btn2, PopupDismissAction(info)),
        )
        // The sheet also gets share2ImVM so it can send to a chat from the same state.
        XPopup.Builder(requireContext()).asCustom(CommonShareDialog(this, share2ImVM, info, buttons)).show()
    }

    // A saved edit hands back the post's id: the page shows the edited post.
    private val editLauncher = registerForActivityResult(CreatePostsContract) { if (it != null) postsDetailViewModel.refreshPosts() }

    /**
     * Only a RemoteApk result reaches the dialog; any other result, or none, is ignored.
     */
    private val apkPicker = registerForActivityResult(SelectApkContract) {
        if (it is SelectApkInfo.RemoteApk) topReplyDialog.setApkInfo(SimpleApkInfo10(it.apkId, it.label, it.iconUrl))
    }

    /**
     * Opens the gallery for at most one image, and a media item with no uri leaves the dialog
     * unchanged.
     */
    fun selectImg(): Unit = PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1)
        .pick { media -> media.toUri()?.let(topReplyDialog::setImage) }

    override val viewBinding by FragmentViewBindingDelegate(FragmentPostsDetailBinding::class.java, this)

    /**
     * The layout this page inflates.
     */
    override val layoutId: Int = R.layout.fragment_posts_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Like, follow and collect each only call their toggle; the new values show once
        // invalidate redraws.
        viewBinding.tvPostsDetailLike.setOnClickListener { postsDetailViewModel.toggleLike() }
        viewBinding.btnPostsDetailFollow.setOnClickListener { postsDetailViewModel.toggleFollow() }
        viewBinding.ivPostsDetailCollect.setOnClickListener { postsDetailViewModel.toggleCollect() }
        viewBinding.btnPostsDetailReply.setOnClickListener {
            // Sends the box's text as a top reply with no app and no image.
            createReplyViewModel.createTopReply(args.postsId, viewBinding.etPostsDetailReply.text.toString(), null)
        }
        // Binds loading and chat sending to this view before the share button can be tapped; this
        // is also where the lazy use case is first built.
        shareUseCase.bindLoad(this).bindShare2Im(this)
        viewBinding.btnPostsDetailShare.setOnClickListener { shareUseCase.sharePosts(args.postsId) }
        // The tip opens the fuller reply dialog, which can carry an image or an app.
        viewBinding.tvPostsDetailReplyTip.setOnClickListener { XPopup.Builder(requireContext()).asCustom(topReplyDialog).show() }
        // A reply the server took leaves the box empty; the replies page lists it.
        createReplyViewModel.onEach(CreateReplyState::createdReply, uniqueOnly()) { item ->
            item ?: return@onEach
            // uniqueOnly handles each new created reply once, and a null value returns early.
            viewBinding.etPostsDetailReply.text.clear()
            // The dialog is cleared and closed only when it is open, so an inline reply leaves it
            // alone.
            if (topReplyDialog.isShow) topReplyDialog.run { clearAll(); dismiss() }
        }
        // The pager gets the post id and whether the post was opened for verification.
        viewBinding.vpPostsDetail.adapter = PostsDetailPagerAdapter(this, args.postsId, args is PostsDetailArgs.Verify)
        viewBinding.btnCommonTopBarMore.setClickAction { showMoreDialog() }
        // uniqueOnly keeps a finished delete from being handled again when the view is rebuilt, so
        // the page does not finish twice. On success it shows a toast and closes.
        postsDetailViewModel.onAsync(PostsDetailState::deleteAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this, R.string.string_common_delete_failed)
        }) {
            ToastUtils.showShort(R.string.string_common_delete_success)
            requireActivity().finish()
        }
        // Hide failures show the error, and successes go to showHideToast with the result.
        postsDetailViewModel.onAsync(PostsDetailState::hideAsync, uniqueOnly(), onFail = { ErrorLogger.showError(it, this) }) { showHideToast(it) }
    }

    // This version's view model holds no pin calls: the pin rows show only with pin rights, which the detail never grants.
    private fun showMoreDialog() = withState(postsDetailViewModel) { state ->
        val detail = state.loadDetailAsync() ?: return@withState
        // The dialog gets the collect and top data and the permissions, plus actions for report,
        // edit and delete. Delete-all goes to deleteAllPosts, hide to deleteHidePosts, and four
        // actions do nothing.
        XPopup.Builder(requireContext()).asCustom(PostsDetailMoreDialog(this, detail.top, detail.permission, ReportAction(this), EditAction(this),
            DeleteAction(this), ::deleteAllPosts, {}, {}, {}, {}, ::deleteHidePosts)).show()
    }

    /**
     * Opens the report page for this post's id.
     */
    fun toReport() = ReportLauncher.open(ReportArgs.Posts(args.postsId))

    /** A post opens in the post editor with its text, topics, pictures, app and group; a course in the course editor with its title, topics, app and pieces. */
    fun toEdit() = withState(postsDetailViewModel) { state ->
        val detail = state.loadDetailAsync() ?: return@withState
        // A normal post's group is turned into PostsGroupInfo, keeping id, title, avatar and
        // member count. A course's pieces go through toCourseItem, and mapNotNull drops the empty
        // ones.
        when (val body = detail.body) {
            is PostsDetail.PostsDetailBody.NormalBody -> editLauncher.launch(CreatePostsArgs.EditPosts(detail.id, body.content, detail.header.tags,
                body.imageList, body.videoList, body.apkInfo, body.groupInfo?.run { PostsGroupInfo(groupId, title, avatarUrl, memberCount) }))
            is PostsDetail.PostsDetailBody.CourseBody -> editLauncher.launch(CreatePostsArgs.EditCourse(detail.id, detail.header.title, body.apkInfo,
                detail.header.tags, body.list.mapNotNull(::toCourseItem)))
            // A post with an empty body opens no editor.
            PostsDetail.PostsDetailBody.EmptyBody -> Unit
        }
    }

    /** A course's piece as the course editor holds it, as its pickers build it. */
    private fun toCourseItem(item: PostsDetailCourseItem): CreateCourseItem? = when (item) {
        is PostsDetailCourseItem.TextInfo -> CreateCourseItem.RichText(item.text, emptyList())
        is PostsDetailCourseItem.RichTextInfo -> CreateCourseItem.RichText(item.text, item.styles.orEmpty())
        is PostsDetailCourseItem.CourseImageItem -> CreateCourseItem.RemoteImg(null, item.image)
        is PostsDetailCourseItem.CourseVideoItem -> CreateCourseItem.RemoteVideo(null, item.videoInfo)
        is PostsDetailCourseItem.CourseApkItem -> item.info.run { CreateCourseItem.Apk(apkId, label, iconUrl, "", "") }
        is PostsDetailCourseItem.CourseAlbumItem -> item.info.run { CreateCourseItem.Album(albumId, title, apkCount, 0, desc) }
        is PostsDetailCourseItem.CourseGroupItem -> item.info.run {
            // The group's member count is stored as its formatted text, not as a number.
            CreateCourseItem.Group(groupId, title, avatarUrl, StringUtils.getString(R.string.string_common_group_member_count_format, memberCount))
        }
        is PostsDetailCourseItem.CourseReplyItem -> item.info.run { CreateCourseItem.Posts(id, title, totalUp, imageUrl, gameName) }
        is PostsDetailCourseItem.CourseUserItem -> item.info.run { CreateCourseItem.User(userId, nick, avatarUrl, medalImage != null) }
        // Empty pieces have no editor form and are dropped by the caller.
        PostsDetailCourseItem.CourseEmptyItem -> null
    }

    /**
     * Deletes only after the user confirms.
     */
    fun deleteCurPosts() {
        XPopup.Builder(context).asConfirm(null, StringUtils.getString(R.string.string_posts_detail_delete_current_msg), postsDetailViewModel::deleteCurPosts).show()
    }

    /**
     * Also confirmed first; the view model does the delete.
     */
    fun deleteAllPosts() {
        XPopup.Builder(context).asConfirm(null, StringUtils.getString(R.string.string_posts_detail_delete_all_msg), postsDetailViewModel::deleteAllPosts).show()
    }

    /**
     * Passes the hidden flag straight to the view model.
     */
    fun deleteHidePosts(isHidden: Boolean) { postsDetailViewModel.toggleHideCurPosts(isHidden) }

    /**
     * Runs on every state change and returns early until the detail has loaded.
     */
    override fun invalidate() = withState(postsDetailViewModel) { state: PostsDetailState ->
        val detail = state.loadDetailAsync() ?: return@withState
        viewBinding.tvPostsDetailNick.text = detail.header.user.nick
        // The button's label follows whether the author is already followed.
        viewBinding.btnPostsDetailFollow.setText(if (detail.header.user.hasFollowed) R.string.string_common_follow_status_true else R.string.string_common_follow_status_false)
        viewBinding.tvPostsDetailTitle.text = detail.header.title
        // Both body types show their content here; an empty body shows no text.
        viewBinding.tvPostsDetailContent.text = when (val body = detail.body) {
            is PostsDetail.PostsDetailBody.NormalBody -> body.content
            is PostsDetail.PostsDetailBody.CourseBody -> body.content
            PostsDetail.PostsDetailBody.EmptyBody -> ""
        }
        viewBinding.tvPostsDetailLike.text = detail.header.likeCount.toString()
        // Selected marks the like as given, with the count beside it.
        viewBinding.tvPostsDetailLike.isSelected = detail.header.isLiked
        // The collect icon follows detail.top, not the header.
        viewBinding.ivPostsDetailCollect.setImageResource(if (detail.top.isCollected) R.drawable.ic_posts_detail_collect_true else R.drawable.ic_posts_detail_collect_false)
        // A post's images, app, album, group and topics, then a course's pieces, one row each under its text.
        val normal = detail.body as? PostsDetail.PostsDetailBody.NormalBody
        val course = detail.body as? PostsDetail.PostsDetailBody.CourseBody
        val courseList = course?.list.orEmpty()
        // withModels rebuilds the whole list each time. Rows appear in this order: images, the app
        // (from either body type), album, group, topics, then the course pieces.
        viewBinding.rvPostsDetailCourse.withModels {
            // Images show only when there are some. The index text is 1-based, so the second of
            // five reads "2/5", and a tap opens the viewer at that image.
            normal?.imageList?.takeIf { it.isNotEmpty() }?.let { images ->
                PostImageListModel().setImageList(images).setModels(images.mapIndexed { i, image ->
                    PostImageModel().id(i.toLong()).setImage(image).setIndex("${i + 1}/${images.size}")
                        .setClickListener { _, _, _, _ -> ImageWatcherLauncher.open(i, images, ImageLoadLevel.Level4) }
                }).id("images").addTo(this)
            }
            (normal?.apkInfo ?: course?.apkInfo)?.let { apk ->
                CourseDetailApkModel().setInfo(apk).setClickListener { m, _, _, _ -> ApkDetailNavigator.openApkDetail(m.info.apkId) }.id("apk").addTo(this)
            }
            // The album button opens the album by id, with its icons, app count and title passed
            // along.
            normal?.albumInfo?.let { album ->
                PostsDetailAlbumModel().setInfo(album).setBtnClick { m, _, _, _ ->
                    AlbumNavigator.openAlbumDetailById(m.info.albumId, m.info.iconList, m.info.apkCount, m.info.title, null)
                }.id("album").addTo(this)
            }
            // A post's group opens its page to join it, the post's author as the inviter.
            val openGroup = { g: PostsDetailGroupInfo -> ManageGroupNavigator.openManageGroupPosts(g.groupId, g.groupType, detail.header.user.nick) }
            // Only a normal post's group gets this row; a course's groups come through its pieces.
            normal?.groupInfo?.let { PostsDetailGroupModel().setInfo(it).setBtnClick { m, _, _, _ -> openGroup(m.info) }.id("group").addTo(this) }
            // Tags are shown in one row, each formatted by TagFormatter and joined with spaces.
            detail.header.tags.takeIf { it.isNotEmpty() }?.let {
                PostsDetailTopicModel().setInfo(it.joinToString(" ", transform = TagFormatter)).id("topics").addTo(this)
            }
            // Pieces are keyed by their index. Each video gets the number of videos before it: in
            // text, video, image, video, the last one gets 1.
            courseList.forEachIndexed { index, item ->
                val model: EpoxyModel<*>? = when (item) {
                    is PostsDetailCourseItem.TextInfo -> CourseDetailTextModel().setTextInfo(item)
                    is PostsDetailCourseItem.RichTextInfo -> CourseDetailTextModel().setRichTextInfo(item)
                    is PostsDetailCourseItem.CourseImageItem -> CourseDetailImageModel().setInfo(item)
                    is PostsDetailCourseItem.CourseApkItem -> CourseDetailApkModel().setInfo(item.info)
                        .setClickListener { m, _, _, _ -> ApkDetailNavigator.openApkDetail(m.info.apkId) }
                    is PostsDetailCourseItem.CourseAlbumItem -> CourseDetailAlbumModel().setInfo(item.info).setClickListener { m, _, _, _ ->
                        AlbumNavigator.openAlbumDetailById(m.info.albumId, m.info.iconList, m.info.apkCount, m.info.title, null)
                    }
                    is PostsDetailCourseItem.CourseGroupItem -> CourseDetailGroupModel().setInfo(item.info).setClickListener { m, _, _, _ -> openGroup(m.info) }
                    is PostsDetailCourseItem.CourseReplyItem -> CourseDetailPostsModel().setInfo(item.info)
                        .setClick { m, _, _, _ -> PostsDetailLauncher.open(PostsDetailArgs.Normal(m.info.id)) }
                    is PostsDetailCourseItem.CourseUserItem -> CourseDetailUserModel().setInfo(item.info)
                        .setClick { m, _, _, _ -> WelteTecNavigator.openWelteTec(m.info.userId) }
                    is PostsDetailCourseItem.CourseVideoItem -> CourseDetailVideoModel().setInfo(item).setPrepareInfo(
                        VideoPrepareInfo(item.videoInfo.url, courseList.take(index).count { it is PostsDetailCourseItem.CourseVideoItem })
                    )
                    // An empty piece has no model, so nothing is added for it.
                    PostsDetailCourseItem.CourseEmptyItem -> null
                }
                // A null model is skipped, and the rest take their index as id.
                model?.id(index.toLong())?.addTo(this)
            }
        }
    }
}
