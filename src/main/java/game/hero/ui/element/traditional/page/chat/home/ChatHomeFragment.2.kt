/*
 * Shows one chat conversation by building its message list from view-model state and wiring the
 * input bar, the top bar and the actions on each message. Mavericks calls invalidate on each state
 * change. It turns messages, then pending APK uploads, then pending image sends into Epoxy models
 * and hands them to the RecyclerView. Text typed into the input reaches the view model through
 * ChatInputUtil and comes back as textFlow, which decides which input buttons show. Picking an
 * image is a round trip: the image button asks the view model through checkAction, and the picker
 * opens only when eventFlow returns a successful PickImage event. Clicks inside rows go to
 * RouteUtils screens or to view-model calls keyed by message id.
 */
package game.hero.ui.element.traditional.page.chat.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apierror.ApiError
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.uload.UloadStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.activity.BaseActivity
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentChatHomeBinding
import game.hero.ui.element.traditional.ext.addTo
import game.hero.ui.element.traditional.ext.availableUri
import game.hero.ui.element.traditional.ext.launchWithLifecycle
import game.hero.ui.element.traditional.ext.singleClick
import game.hero.ui.element.traditional.page.chat.apk.SollaNiaSelectDialog
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemChatAlbumShareModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemSollaNiaDownloadModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemSollaNiaShareModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemSollaNiaUploadModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemChatHomeRevokeModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemChatImageHorizontalOppositeModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemChatImageHorizontalSelfModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemChatImageVerticalOppositeModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemChatImageVerticalSelfModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemChatPostsShareModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemChatTextOppositeModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemChatTextSelfModel_
import game.hero.ui.element.traditional.page.chat.home.rv.RvItemChatUloadImageModel_
import game.hero.ui.element.traditional.picker.forSingleResult
import game.hero.ui.holder.impl.chat.home.ChatHomeArgs
import game.hero.ui.holder.impl.chat.home.ChatHomeState
import game.hero.ui.holder.impl.chat.home.ChatHomeVM
import game.hero.ui.holder.impl.chat.home.ChatMessageItem
import game.hero.ui.holder.impl.chat.manage.user.ManageUserArgs
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import game.hero.ui.holder.impl.message.apk.ChatSelectApkVM
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import route.RouteUtils
import topbar.ChatHomeTopBarMenu
import uload.UloadImageItem
import util.ApiErrorHandler
import util.ChatInputUtil
import util.ImagePreviewUtil
import util.MediaPickerUtil
import viewflow.focusChanges

class ChatHomeFragment : BaseBindingFrag<FragmentChatHomeBinding>() {

    override val layoutId: Int = R.layout.fragment_chat_home

    override val viewBinding: FragmentChatHomeBinding by FragmentViewBindingDelegate(FragmentChatHomeBinding::class.java, this)

    /**
     * Mavericks view model that holds messages, uploads and ban info; invalidate re-renders from
     * its state each time that state changes.
     */
    private val viewModel: ChatHomeVM by fragmentViewModel()

    /**
     * The title click, the more button and avatar clicks each branch on whether these args are the
     * User, Group or Channel case.
     */
    private val args: ChatHomeArgs by args()

    /**
     * Built on first use; the back handler and onViewCreated both act on this single instance.
     */
    private val topBarMenu by lazy {
        ChatHomeTopBarMenu.Builder(this).build(false)
    }

    /**
     * Fixed text shown in place of the body for Unsupported messages, on both sides of the
     * conversation.
     */
    private val unsupportedText by lazy {
        "当前版本不支持该消息"
    }

    /**
     * Scoped to this fragment and passed to the APK selection dialog, separate from the chat view
     * model.
     */
    private val chatSelectApkVM: ChatSelectApkVM by fragmentViewModel()

    override val titleText: String = "消息-聊天"

    /**
     * Created on the first upload click. Its two callbacks forward a chosen local or remote APK to
     * the chat view model.
     */
    private val apkSelectDialog by lazy {
        SollaNiaSelectDialog(
            this,
            chatSelectApkVM,
            { viewModel.sendLocalApk(it) },
            { viewModel.sendRemoteApk(it) },
        )
    }

    /**
     * Runs the optional extra action in a coroutine on the fragment's lifecycle scope and always
     * returns true, which tells the long-click listener the event was consumed so no ordinary
     * click follows. Text rows pass a clipboard copy here; other rows pass nothing, so for them a
     * long click only consumes the event. uniqueId and view are not read.
     */
    private fun handleMessageLongClick(
        uniqueId: String,
        view: View,
        customMenuClick: (() -> Unit)? = null
    ): Boolean {
        lifecycleScope.launch {
            customMenuClick?.invoke()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hide toolbar
        (activity as? BaseActivity)?.setToolbarVisible(false)

        // Registered with the fragment as lifecycle owner, so the callback is removed along with
        // the fragment. When dismiss returns false, the menu is shown and the back press stops
        // here. When dismiss returns true, the callback disables itself before navigating back, so
        // it does not catch the next back press.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!topBarMenu.dismiss()) {
                        topBarMenu.show()
                    } else {
                        isEnabled = false
                        navigateBack()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only on first display, so coming back from another screen
        // refreshes the unread state.
        viewModel.updateUnRead()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title comes straight from args, and the more button shows only when args.showMore is
        // true.
        topBarViewBinding.tvCommonTopBarTitle.text = args.title
        viewBinding.btnCommonTopBarMore.visibility = if (args.showMore) View.VISIBLE else View.GONE

        // init menu
        topBarMenu.show()

        // Collected with launchIn on the view lifecycle scope, so collection ends when the view is
        // destroyed and starts again with a new view; distinctUntilChanged skips repeated
        // identical text.
        val sendFlow = viewModel.textFlow

        // Connects the input field to the view model; textFlow is what the view model emits from
        // that input.
        ChatInputUtil.bind(viewBinding.etChatHome, null, false, null, viewModel)

        // Empty input shows the upload and image buttons, typed text shows the send button
        sendFlow.distinctUntilChanged().onEach { text ->
            viewBinding.btnChatHomeUpload.visibility =
                if (text.isNullOrBlank() && args.canUpload) View.VISIBLE else View.GONE
            // Example: with canUpload true, "" or "  " shows upload and image and hides send,
            // while "hi" hides both and shows send. With canUpload false, upload stays hidden even
            // when the input is empty.
            viewBinding.btnChatHomeImage.visibility = if (text.isNullOrBlank()) View.VISIBLE else View.GONE
            viewBinding.btnChatHomeSend.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Events are checked in order. A code that ApiError.parse recognises goes to
        // ApiErrorHandler, and any other non-zero code shows its msg as a toast. Only code 0
        // dispatches the action, and of the actions only PickImage does anything here.
        viewModel.eventFlow.onEach { event ->
            val error = ApiError.parse(event.result.code, event.result.msg, true)
            if (error != null) {
                ApiErrorHandler.handle(error, this@ChatHomeFragment)
            } else if (event.result.code != 0) {
                ToastUtils.v(event.result.msg)
            } else {
                when (event.action) {
                    ChatHomeState.Action.PickImage -> pickMedia()
                    else -> Unit
                }
            }
        }.launchWithLifecycle(viewLifecycleOwner)

        // Returns false so the touch still reaches the RecyclerView and scrolling keeps working;
        // the listener only calls hideKeyboard first.
        viewBinding.rvChatHome.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }

        // uniqueOnly delivers only changes of banInfo. banInfo() gives null while no value is
        // present, and the tip then stays hidden. The tip shows only for a value whose canSpeak is
        // false.
        onEach(viewModel, ChatHomeState::banInfo, uniqueOnly()) { banInfo ->
            val info = banInfo()
            viewBinding.tvChatHomeBanTip.visibility =
                if (info != null && !info.canSpeak) View.VISIBLE else View.GONE
        }

        viewBinding.tvChatHomeBanTip.singleClick { }

        // skipInitialValue drops the focus state present at subscription, and filter keeps only
        // focus gains. So the list jumps to the newest row each time the field gets focus.
        viewBinding.etChatHome.focusChanges().skipInitialValue()
            .filter { it }
            .onEach { scrollListToEnd() }
            .launchWithLifecycle(viewLifecycleOwner)

        // Only the User case reacts here; clickAvatar in User chats reuses this handler by calling
        // performClick on the title.
        topBarViewBinding.tvCommonTopBarTitle.singleClick {
            val chatArgs = args
            if (chatArgs is ChatHomeArgs.User) {
                RouteUtils.toUserHome(this@ChatHomeFragment, chatArgs.userId)
            }
        }
        // The scroll is requested before sendText. Because it is posted to the view, it runs after
        // work already queued there.
        viewBinding.btnChatHomeSend.singleClick {
            scrollListToEnd()
            viewModel.sendText()
        }
        viewBinding.btnChatHomeImage.singleClick { onImageClick() }
        // Channel does nothing. Group opens group management with session id, group id and role.
        // User opens user management for that user.
        viewBinding.btnCommonTopBarMore.singleClick {
            when (val chatArgs = args) {
                is ChatHomeArgs.Channel -> Unit
                is ChatHomeArgs.Group -> RouteUtils.toGroupManage(this@ChatHomeFragment, chatArgs.sessionId, chatArgs.groupId, chatArgs.role)
                is ChatHomeArgs.User -> RouteUtils.toManageUser(this@ChatHomeFragment, ManageUserArgs.User(chatArgs.userId))
            }
        }
        // hideKeyboard and the scroll run before the dialog opens, so the list rests on its last
        // row behind the dialog.
        viewBinding.btnChatHomeUpload.singleClick {
            hideKeyboard()
            scrollListToEnd()
            apkSelectDialog.showDialog()
        }

        viewBinding.rvChatHome.also {
            // stackFromEnd anchors the content at the bottom, so a short conversation sits next to
            // the input bar.
            it.layoutManager = LinearLayoutManager(context).also { manager ->
                manager.stackFromEnd = true
            }
        }
    }

    /**
     * Reads the current state once and builds the full model list in a coroutine that runs only
     * while resumed, so a state change that arrives in the background is drawn when the fragment
     * resumes. Every call rebuilds all rows from scratch.
     */
    override fun invalidate() {
        withState(viewModel) { uiState ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                val models = mutableListOf<EpoxyModel<*>>()
                // Messages are added in the order the state holds them; with stackFromEnd the last
                // one sits at the bottom.
                uiState.messages.forEach { item ->
                    when (item) {
                        is ChatMessageItem.AlbumShare -> addAlbumShare(models, item)
                        is ChatMessageItem.ApkShare -> addApkShare(models, item)
                        is ChatMessageItem.LocalApk -> addLocalApk(models, item)
                        is ChatMessageItem.PostsShare -> addPostsShare(models, item)
                        is ChatMessageItem.RemoteApk -> addRemoteApk(models, item)
                        is ChatMessageItem.Image -> addImage(models, item)
                        is ChatMessageItem.Revoke -> addRevoke(models, item)
                        is ChatMessageItem.StockFail -> addStockFail(models, item)
                        is ChatMessageItem.Text -> addText(models, item)
                        is ChatMessageItem.Unsupported -> addUnsupported(models, item)
                    }
                }
                // Pending APK uploads and then pending image sends are appended after all
                // messages, so they always appear below the last message.
                uiState.uploadItems.forEach { addUploadRecord(models, uiState, it) }
                uiState.uloadImages.forEach { addUloadImage(models, uiState.selfAvatar, it) }
                // Epoxy diffs the new list against the old one by model id, so rows with matching
                // ids are updated rather than recreated.
                viewBinding.rvChatHome.setModels(models)
            }
        }
    }

    /**
     * The id pairs the item id with a kind tag, so these rows cannot collide with message rows
     * whose ids happen to match. Retry reads the image uri back from the bound model rather than
     * from the captured item and resends it.
     */
    private fun addUloadImage(models: MutableList<EpoxyModel<*>>, avatar: String, item: UloadImageItem) {
        RvItemChatUloadImageModel_()
            .id(item.id.toString(), "uload image")
            .item(item)
            .image(item.uri)
            .avatar(avatar)
            .retryClick { model, _, _, _ ->
                viewModel.retrySendImage(model.image())
            }
            .addTo(models)
    }

    /**
     * Rows for APK uploads still in progress; messageId is empty because no message id exists for
     * them. The status click reads the status bound to the model at click time: a Working upload
     * is paused, a Fail or Paused upload is resumed, and any other status is ignored.
     */
    private fun addUploadRecord(
        models: MutableList<EpoxyModel<*>>,
        uiState: ChatHomeState,
        item: ChatHomeState.UploadItem
    ) {
        RvItemSollaNiaUploadModel_()
            .id(item.record.id, "upload record")
            .messageId("")
            .avatar(uiState.selfAvatar)
            .apkName(item.groupStatus.name)
            .apkIcon(item.groupStatus.icon)
            .apkSize(item.groupStatus.size)
            .status(item.groupStatus)
            .statusClick { model, _, _, _ ->
                val groupStatus = model.statusUloadGroupStatus()
                when (groupStatus.status) {
                    is UloadStatus.Working -> viewModel.pauseUload(groupStatus.id)
                    is UloadStatus.Fail, is UloadStatus.Paused -> viewModel.resumeUload(groupStatus.id)
                    else -> Unit
                }
            }
            .addTo(models)
    }

    /**
     * The content click opens the album using the id, name, icon and userId of the bound item.
     * Avatar clicks are ignored on your own messages.
     */
    private fun addAlbumShare(models: MutableList<EpoxyModel<*>>, item: ChatMessageItem.AlbumShare) {
        RvItemChatAlbumShareModel_()
            .id(item.messageId, "album share")
            .item(item)
            .contentClick { model, _, _, _ ->
                val info = model.item().album
                RouteUtils.toAlbumDetail(this, info.id, info.name, info.icon, info.userId, null)
            }
            .avatarClick { model, _, _, _ ->
                if (!model.item().isSelf) {
                    clickAvatar(model.item().messageId)
                }
            }
            .longClick { model, _, clickedView, _ ->
                handleMessageLongClick(model.item().messageId, clickedView)
            }
            .addTo(models)
    }

    /**
     * The content click opens the shared APK's detail page by apkId; avatar and long click work as
     * for album shares.
     */
    private fun addApkShare(models: MutableList<EpoxyModel<*>>, item: ChatMessageItem.ApkShare) {
        RvItemSollaNiaShareModel_()
            .id(item.messageId, "apk share")
            .item(item)
            .contentClick { model, _, _, _ ->
                RouteUtils.toApkDetail(this, model.item().apk.apkId)
            }
            .avatarClick { model, _, _, _ ->
                if (!model.item().isSelf) {
                    clickAvatar(model.item().messageId)
                }
            }
            .longClick { model, _, clickedView, _ ->
                handleMessageLongClick(model.item().messageId, clickedView)
            }
            .addTo(models)
    }

    /**
     * Your own local APK message reuses the upload row marked as sent, with no download action.
     * The other side's message gets a download row with an empty apkId, whose button asks the view
     * model to download by message id.
     */
    private fun addLocalApk(models: MutableList<EpoxyModel<*>>, item: ChatMessageItem.LocalApk) {
        val model: EpoxyModel<*> = if (item.isSelf) {
            RvItemSollaNiaUploadModel_()
                .id(item.messageId, "local apk")
                .messageId(item.messageId)
                .avatar(item.avatar)
                .apkName(item.apkInfo.name)
                .apkIcon(item.apkInfo.icon)
                .apkSize(item.apkInfo.size)
                .isSent(true)
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView)
                }
        } else {
            RvItemSollaNiaDownloadModel_()
                .id(item.messageId, "local apk")
                .messageId(item.messageId)
                .apkId("")
                .avatar(item.avatar)
                .apkName(item.apkInfo.name)
                .apkIcon(item.apkInfo.icon)
                .apkSize(item.apkInfo.size)
                .downloadClick { model, _, _, _ ->
                    viewModel.downloadApk(model.messageId())
                    // Opens download management as soon as downloadApk returns.
                    RouteUtils.toDownloadManage(this)
                }
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView)
                }
        }
        model.addTo(models)
    }

    private fun addPostsShare(models: MutableList<EpoxyModel<*>>, item: ChatMessageItem.PostsShare) {
        RvItemChatPostsShareModel_()
            .id(item.messageId, "posts share")
            .item(item)
            .contentClick { model, _, _, _ ->
                val info = model.item().posts
                RouteUtils.toPostsDetail(this, PostsDetailArgs.Normal(info.id))
            }
            .avatarClick { model, _, _, _ ->
                if (!model.item().isSelf) {
                    clickAvatar(model.item().messageId)
                }
            }
            .longClick { model, _, clickedView, _ ->
                handleMessageLongClick(model.item().messageId, clickedView)
            }
            .addTo(models)
    }

    /**
     * Unlike the local case, the other side's row carries a real apkId. Both the download button
     * and the detail area open the APK detail page instead of starting a download, and the avatar
     * is clickable.
     */
    private fun addRemoteApk(models: MutableList<EpoxyModel<*>>, item: ChatMessageItem.RemoteApk) {
        val model: EpoxyModel<*> = if (item.isSelf) {
            RvItemSollaNiaUploadModel_()
                .id(item.messageId, "remote apk")
                .messageId(item.messageId)
                .avatar(item.avatar)
                .apkName(item.apkInfo.name)
                .apkIcon(item.apkInfo.icon)
                .apkSize(item.apkInfo.size)
                .isSent(true)
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView)
                }
        } else {
            RvItemSollaNiaDownloadModel_()
                .id(item.messageId, "remote apk")
                .messageId(item.messageId)
                .apkId(item.apkInfo.apkId)
                .avatar(item.avatar)
                .apkName(item.apkInfo.name)
                .apkIcon(item.apkInfo.icon)
                .apkSize(item.apkInfo.size)
                .avatarClick { model, _, _, _ ->
                    clickAvatar(model.messageId())
                }
                .downloadClick { model, _, _, _ ->
                    RouteUtils.toApkDetail(this, model.apkId())
                }
                .detailClick { model, _, _, _ ->
                    RouteUtils.toApkDetail(this, model.apkId())
                }
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView)
                }
        }
        model.addTo(models)
    }

    /**
     * Picks one of four row types from orientation and sender. Only the other side's rows get a
     * nick (null unless args.showNick) and an avatar click. Horizontal rows use a two-part id
     * tagged "remote image", while vertical rows use the message id alone.
     */
    private fun addImage(models: MutableList<EpoxyModel<*>>, item: ChatMessageItem.Image) {
        // Example: 1200x800 gives 1.5 and a horizontal row, and 800x1200 gives about 0.67 and a
        // vertical row. A square image gives 1.0 and counts as horizontal.
        val isHorizontal = isLandscapeImage(item.image.width, item.image.height)
        val model: EpoxyModel<*> = when {
            isHorizontal && item.isSelf -> RvItemChatImageHorizontalSelfModel_()
                .id(item.messageId, "remote image")
                .messageId(item.messageId)
                .avatar(item.avatar)
                .image(item.image)
                .imageSize(item.image)
                .imageClick { model, view, _, _ ->
                    ImagePreviewUtil.preview(view.imageView, model.imageOssImageInfo())
                }
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView)
                }
            isHorizontal && !item.isSelf -> RvItemChatImageHorizontalOppositeModel_()
                .id(item.messageId, "remote image")
                .messageId(item.messageId)
                .nick(item.nick.takeIf { args.showNick })
                .avatar(item.avatar)
                .image(item.image)
                .imageSize(item.image)
                .avatarClick { model, _, _, _ ->
                    clickAvatar(model.messageId())
                }
                .imageClick { model, view, _, _ ->
                    ImagePreviewUtil.preview(view.imageView, model.imageOssImageInfo())
                }
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView)
                }
            item.isSelf -> RvItemChatImageVerticalSelfModel_()
                .id(item.messageId)
                .messageId(item.messageId)
                .avatar(item.avatar)
                .image(item.image)
                .imageSize(item.image)
                .imageClick { model, view, _, _ ->
                    ImagePreviewUtil.preview(view.imageView, model.imageOssImageInfo())
                }
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView)
                }
            else -> RvItemChatImageVerticalOppositeModel_()
                .id(item.messageId)
                .messageId(item.messageId)
                .nick(item.nick.takeIf { args.showNick })
                .avatar(item.avatar)
                .image(item.image)
                .imageSize(item.image)
                .avatarClick { model, _, _, _ ->
                    clickAvatar(model.messageId())
                }
                .imageClick { model, view, _, _ ->
                    ImagePreviewUtil.preview(view.imageView, model.imageOssImageInfo())
                }
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView)
                }
        }
        model.addTo(models)
    }

    /**
     * Revoke rows show only the nick passed to text and have no click handlers.
     */
    private fun addRevoke(models: MutableList<EpoxyModel<*>>, item: ChatMessageItem.Revoke) {
        val nick = item.nick
        RvItemChatHomeRevokeModel_()
            .id(item.messageId, "revoke")
            .text(nick)
            .addTo(models)
    }

    /**
     * Drawn as an ordinary text bubble, but tapping it opens the APK detail page for item.apkId,
     * which is captured from the item rather than read from the model. A long click copies the
     * text, as for normal text messages.
     */
    private fun addStockFail(models: MutableList<EpoxyModel<*>>, item: ChatMessageItem.StockFail) {
        val model: EpoxyModel<*> = if (item.isSelf) {
            RvItemChatTextSelfModel_()
                .id(item.messageId, "stock fail")
                .messageId(item.messageId)
                .avatar(item.avatar)
                .text(item.text)
                .contentClick { _, _, _, _ ->
                    RouteUtils.toApkDetailByUniqueId(this, ApkUniqueId.Id(item.apkId), null, null)
                }
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView) {
                        ClipboardUtils.copyText(model.text())
                    }
                }
        } else {
            RvItemChatTextOppositeModel_()
                .id(item.messageId, "stock fail")
                .messageId(item.messageId)
                .nick(item.nick.takeIf { args.showNick })
                .avatar(item.avatar)
                .text(item.text)
                .contentClick { _, _, _, _ ->
                    RouteUtils.toApkDetailByUniqueId(this, ApkUniqueId.Id(item.apkId), null, null)
                }
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView) {
                        ClipboardUtils.copyText(model.text())
                    }
                }
        }
        model.addTo(models)
    }

    /**
     * Your own text has no avatar click; the other side's text has one, plus a nick when
     * args.showNick is true. On both sides a long click copies the bubble's text inside the
     * coroutine that handleMessageLongClick starts.
     */
    private fun addText(models: MutableList<EpoxyModel<*>>, item: ChatMessageItem.Text) {
        val model: EpoxyModel<*> = if (item.isSelf) {
            RvItemChatTextSelfModel_()
                .id(item.messageId, "text")
                .messageId(item.messageId)
                .avatar(item.avatar)
                .text(item.text)
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView) {
                        ClipboardUtils.copyText(model.text())
                    }
                }
        } else {
            RvItemChatTextOppositeModel_()
                .id(item.messageId, "text")
                .messageId(item.messageId)
                .nick(item.nick.takeIf { args.showNick })
                .avatar(item.avatar)
                .text(item.text)
                .avatarClick { model, _, _, _ ->
                    clickAvatar(model.messageId())
                }
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView) {
                        ClipboardUtils.copyText(model.text())
                    }
                }
        }
        model.addTo(models)
    }

    /**
     * Same layouts as text messages, but the body is always unsupportedText and a long click has
     * no copy action.
     */
    private fun addUnsupported(models: MutableList<EpoxyModel<*>>, item: ChatMessageItem.Unsupported) {
        val model: EpoxyModel<*> = if (item.isSelf) {
            RvItemChatTextSelfModel_()
                .id(item.messageId, "unsupported")
                .messageId(item.messageId)
                .avatar(item.avatar)
                .text(unsupportedText)
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView)
                }
        } else {
            RvItemChatTextOppositeModel_()
                .id(item.messageId, "unsupported")
                .messageId(item.messageId)
                .nick(item.nick.takeIf { args.showNick })
                .avatar(item.avatar)
                .text(unsupportedText)
                .avatarClick { model, _, _, _ ->
                    clickAvatar(model.messageId())
                }
                .longClick { model, _, clickedView, _ ->
                    handleMessageLongClick(model.messageId(), clickedView)
                }
        }
        model.addTo(models)
    }

    private fun hideKeyboard() {
        KeyboardUtils.f(viewBinding.etChatHome)
    }

    /**
     * Multiplying by 1.0f makes the division floating point, so 3x2 gives 1.5 rather than integer
     * 1. A height of 0 with a positive width gives infinity and counts as landscape; 0x0 gives NaN
     * and counts as portrait.
     */
    private fun isLandscapeImage(width: Int, height: Int): Boolean {
        return (width * 1.0f / height) >= 1.0f
    }

    private fun scrollListToEnd() {
        // Returns unless the fragment is resumed, so calls made in the background do nothing.
        // Posting puts the scroll after work already queued on the view.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        val epoxyRv: EpoxyRecyclerView = viewBinding.rvChatHome
        epoxyRv.post {
            scrollRecyclerToBottom(epoxyRv)
        }
    }

    /**
     * Uses the adapter's count rather than the state, so it scrolls to whatever row is last.
     * Example: with 5 items it scrolls to position 4. An empty list or a missing adapter does
     * nothing.
     */
    private fun scrollRecyclerToBottom(v: RecyclerView) {
        v.adapter?.let { adapter ->
            val count = adapter.itemCount
            if (count > 0) {
                v.scrollToPosition(count - 1)
            }
        }
    }

    /**
     * Does not open the picker itself. The view model decides through checkAction, and a
     * successful PickImage event on eventFlow leads to pickMedia.
     */
    private fun onImageClick() {
        hideKeyboard()
        viewModel.checkAction(ChatHomeState.Action.PickImage)
    }

    /**
     * Scrolls first, then opens the picker with preview, camera and GIFs enabled. forSingleResult
     * delivers the picked media, and nothing is sent when availableUri yields null.
     */
    private fun pickMedia() {
        scrollListToEnd()
        val builder = MediaPickerUtil.configPickerMedia(this)
            .selectionMode(1)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .isGif(true)
        builder.forSingleResult { localMedia ->
            val uri = localMedia.availableUri()
            if (uri != null) {
                viewModel.sendImage(uri)
            }
        }
    }

    /**
     * In group chats, looks the message up in a coroutine and opens user management for its sender
     * with the group id and role; nothing happens if findMessage returns null. Channel chats do
     * nothing. User chats simulate a title click, which opens that user's home.
     */
    private fun clickAvatar(
        messageId: String,
    ) {
        val chatArgs = args
        if (chatArgs is ChatHomeArgs.Group) {
            lifecycleScope.launch {
                viewModel.findMessage(messageId)?.let { message ->
                    val manageArgs = ManageUserArgs.Group(
                        message.userId,
                        chatArgs.groupId,
                        chatArgs.role,
                    )
                    RouteUtils.toManageUser(this@ChatHomeFragment, manageArgs)
                }
            }
        } else if (chatArgs is ChatHomeArgs.Channel) {
            // No action for channels
        } else if (chatArgs is ChatHomeArgs.User) {
            topBarViewBinding.tvCommonTopBarTitle.performClick()
        }
    }

}
