/*
 * Shows one chat conversation as a scrolling message list with a text input, image and APK
 * sharing, and resumable APK uploads. The fragment reads the state held by ChatHomeViewModel and
 * sends user actions back to it. Each text edit goes to updateInput and flows back through
 * stateFlow into the input box and the button visibility. On every state change, invalidate
 * rebuilds the whole Epoxy model list: first one model per chat item, then the pending uploads,
 * and finally a scroll to the last row. Avatar taps are handled by clickAvatar, which chooses the
 * action from the chat type in the fragment arguments.
 */
package game.hero.ui.element.traditional.page.message.home

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.UploadStatus
import game.hero.data.entity.message.ChatMessage
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.activity.BaseActivity
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentChatHomeBinding
import game.hero.ui.element.traditional.ext.addToList
import game.hero.ui.element.traditional.ext.bindTextFlow
import game.hero.ui.element.traditional.ext.setOnSafeClick
import game.hero.ui.element.traditional.page.openApkDetailIfValid
import game.hero.ui.element.traditional.page.openWelteTec
import game.hero.ui.element.traditional.page.openRecordFromChat
import game.hero.ui.element.traditional.page.message.apk.MessageApkSelectDialog
import game.hero.ui.element.traditional.page.message.home.rv.RvItemSollaNiaDownloadModel
import game.hero.ui.element.traditional.page.message.home.rv.RvItemSollaNiaShareModel
import game.hero.ui.element.traditional.page.message.home.rv.RvItemSollaNiaUploadModel
import game.hero.ui.element.traditional.page.message.home.rv.RvItemChatImageHorizontalOppositeModel
import game.hero.ui.element.traditional.page.message.home.rv.RvItemChatImageHorizontalSelfModel
import game.hero.ui.element.traditional.page.message.home.rv.RvItemChatImageVerticalOppositeModel
import game.hero.ui.element.traditional.page.message.home.rv.RvItemChatImageVerticalSelfModel
import game.hero.ui.element.traditional.page.message.home.rv.RvItemChatTextOppositeModel
import game.hero.ui.element.traditional.page.message.home.rv.RvItemChatUnsupportedModel
import game.hero.ui.element.traditional.usecase.LoadingDialogUseCase
import game.hero.ui.element.traditional.usecase.SelectImageUseCase
import game.hero.ui.element.traditional.util.ImageLoader
import game.hero.ui.holder.impl.chat.ChatHomeArgs
import game.hero.ui.holder.impl.chat.ChatHomeViewModel
import game.hero.ui.holder.impl.chat.ChatItem
import game.hero.ui.holder.impl.chat.ChatType
import game.hero.ui.holder.impl.chat.ChatUiState
import game.hero.ui.holder.impl.message.apk.MessageSelectApkVM
import keyed.KeyProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import panel.PanelSwitcher

/**
 * 聊天主页面Fragment
 */
class ChatHomeFragment :
    BaseBindingFrag<FragmentChatHomeBinding>(R.layout.fragment_chat_home) {

    /**
     * Supplies TAG as the key this fragment is looked up by through KeyProvider.
     */
    companion object : KeyProvider {
        private val TAG = "ChatHomeFragment"

        override val key: String
            get() = TAG
    }

    /**
     * The binding is created by FragmentViewBindingDelegate from the generated binding class.
     */
    override val viewBinding: FragmentChatHomeBinding by FragmentViewBindingDelegate(FragmentChatHomeBinding::class.java, this)
    private val viewModel: ChatHomeViewModel by fragmentViewModel()
    private val args: ChatHomeArgs by args()

    /**
     * Built when the fragment is constructed. Each image URI the user picks goes straight to
     * viewModel.sendImage.
     */
    private val imageUseCase = SelectImageUseCase(this) { uri ->
        viewModel.sendImage(uri)
    }

    /**
     * Built lazily with the argument false on first use. That first use is either collapsePanels
     * in onViewCreated or the back callback.
     */
    private val panelSwitchHelper: PanelSwitcher by lazy { PanelSwitcher.Builder(this).build(false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Auto-hide of the keyboard is switched off only when the host activity is a BaseActivity;
        // any other host is left as it is.
        super.onCreate(savedInstanceState)
        (activity as? BaseActivity)?.setAutoHideKeyboard(false)

        // The callback is registered with this fragment as its lifecycle owner. Back first tries
        // to collapse an open panel and only leaves the screen when collapsePanels returns false.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!panelSwitchHelper.collapsePanels()) {
                    navigateBack()
                }
            }
        })
        // Called in onCreate rather than onViewCreated, so it runs once per fragment instance and
        // not again each time the view is recreated.
        viewModel.start()

        // Ties a loading dialog, keyed "uploadApk", to the uploadApkAsync field of the view model
        // state.
        loadingDialogUseCase.observe(
            "uploadApk",
            viewModel,
            ChatUiState::uploadApkAsync
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top bar title comes from the fragment arguments, not from the view model state.
        topBarViewBinding.tvCommonTopBarTitle.text = args.title()
        panelSwitchHelper.collapsePanels()
        // Maps the permission flow to one boolean, and distinctUntilChanged makes the widgets
        // update only when that value flips. It is collected in the view lifecycle scope, so
        // collection stops with the view.
        viewModel.chatPermissionFlow().map { it.canChat() }.distinctUntilChanged().onEach { currentCanChat ->
            viewBinding.btnChatHomeUpload.isEnabled = currentCanChat
            viewBinding.btnChatHomeImage.isEnabled = currentCanChat
            viewBinding.btnChatHomeSend.isEnabled = currentCanChat
            viewBinding.etChatHome.isEnabled = currentCanChat
            if (currentCanChat) {
                // Chatting is allowed, so the ban hint is replaced with an empty hint.
                viewBinding.etChatHome.hint = ""
            } else {
                // Clearing the text fires the TextWatcher below, which pushes an empty draft to
                // updateInput. The view model therefore forgets the draft as well.
                viewBinding.etChatHome.text?.clear()
                viewBinding.etChatHome.setHint(R.string.string_common_ban_chat)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The input text is read back from view model state, so the box shows whatever updateInput
        // last stored.
        val textFlow = viewModel.stateFlow.map { it.inputText() }
        viewBinding.etChatHome.bindTextFlow(textFlow, this)
        // Upload and image buttons show only while the draft is blank, and Send only while it is
        // not. The upload button also needs args.canShareApk(). For example, a draft of "  "
        // counts as blank, so Send stays hidden.
        textFlow.distinctUntilChanged().onEach {
            viewBinding.btnChatHomeUpload.isVisible = it.isBlank() && args.canShareApk()
            viewBinding.btnChatHomeImage.isVisible = it.isBlank()
            viewBinding.btnChatHomeSend.isVisible = it.isNotBlank()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Every edit is forwarded in afterTextChanged. A null Editable is passed on as a null
        // draft.
        viewBinding.etChatHome.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val newDraft = s?.toString()
                viewModel.updateInput(newDraft)
            }
        })
        // Touching the list hides the keyboard. Returning false leaves the event unconsumed, so
        // the RecyclerView still scrolls.
        viewBinding.rvChatHome.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
        // onTitleClick runs in a coroutine on the fragment's lifecycleScope, not the view's. In
        // one-to-one chats, clickAvatar also triggers this handler by calling performClick.
        topBarViewBinding.tvCommonTopBarTitle.setOnSafeClick {
            lifecycleScope.launch {
                viewModel.onTitleClick()
            }
        }
        viewBinding.btnChatHomeSend.setOnSafeClick {
            // Takes no text argument; the view model sends the draft it already holds from
            // updateInput.
            viewModel.sendText()
        }
        viewBinding.btnChatHomeImage.setOnSafeClick {
            // The keyboard is hidden before the picker opens so it does not sit over the picker.
            hideKeyboard()
            imageUseCase.selectImage()
        }
        viewBinding.btnCommonTopBarMore.setOnSafeClick { }
        viewBinding.btnChatHomeUpload.setOnSafeClick {
            hideKeyboard()
            // The dialog is created lazily on the first tap.
            apkSelectDialog.open()
        }
        viewBinding.rvChatHome.layoutManager = LinearLayoutManager(context).apply {
            // Rows are laid out from the bottom up, so a short conversation sits at the bottom
            // like a chat.
            stackFromEnd = true
        }
    }

    override fun invalidate() {
        // Runs on every state change. Building is deferred with launchWhenResumed, so no models
        // are set while the fragment is not resumed.
        withState(viewModel) { uiState ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // The list is rebuilt from scratch each time; setModels then receives the complete
                // list.
                val models = mutableListOf<EpoxyModel<*>>()
                uiState.items().forEach { item ->
                    when (item) {
                        is ChatItem.ApkShare -> bindApkShare(models, item)
                        is ChatItem.ApkSelf -> bindApkSelfMessage(models, item)
                        is ChatItem.Image -> bindImageVertical(models, item)
                        is ChatItem.ApkDownload -> bindApkDownload(models, item)
                        is ChatItem.ImageMessage -> bindImageMessage(models, item)
                        is ChatItem.Text -> bindTextMessage(models, item)
                        is ChatItem.Unsupported -> bindUnsupportedMessage(models, item)
                    }
                }
                // Pending uploads are appended after all chat items, so they always appear below
                // the newest message.
                uiState.uploadRecords().forEach { uploadInfo ->
                    bindUploadApk(models, uiState, uploadInfo)
                }
                viewBinding.rvChatHome.setModels(models)
                // Each rebuild ends by scrolling to the last row, even when nothing new was added.
                scheduleScrollToBottom()
            }
        }
    }

    /**
     * A separate view model scoped to this fragment, handed to the APK picker dialog.
     */
    private val messageSelectApkVM: MessageSelectApkVM by fragmentViewModel()

    private val loadingDialogUseCase by lazy { LoadingDialogUseCase(this) }

    /**
     * A local APK picked in the dialog goes to shareLocalApk, and a remote one goes to
     * shareRemoteApk.
     */
    private val apkSelectDialog by lazy {
        MessageApkSelectDialog(
            this,
            messageSelectApkVM,
            { apk -> viewModel.shareLocalApk(apk) },
            { apk -> viewModel.shareRemoteApk(apk) }
        )
    }

    /**
     * 上传中的apk
     */
    private fun bindUploadApk(
        models: MutableList<EpoxyModel<*>>,
        uiState: ChatUiState,
        uploadInfo: ChatMessage
    ) {
        // The Epoxy id and uploadId both come from the upload record, and messageId is left empty.
        // The click handler reads the record back from the model, so it acts on the status the row
        // was bound with.
        RvItemSollaNiaUploadModel()
            .id(uploadInfo.uploadId())
            .uploadId(uploadInfo.uploadId())
            .messageId("")
            .avatar(uiState.selfAvatar())
            .label(uploadInfo.label())
            .icon(uploadInfo.icon())
            .size(uploadInfo.size())
            .statusImApkUploadRecord(uploadInfo)
            .contentClick { model, _, _, _ ->
                val uploadRecord = model.statusImApkUploadRecord()
                // The status is read at click time, and only the two groups below lead to an
                // action.
                val uploadStatusData = uploadRecord.status()
                when (uploadStatusData) {
                    // An active upload is paused by its task id.
                    UploadStatus.InProgress, UploadStatus.Uploading -> viewModel.pauseUpload(uploadRecord.taskId())
                    // A failed or paused upload is resumed by the same task id. Every other status
                    // does nothing.
                    UploadStatus.Failed, UploadStatus.Paused -> viewModel.resumeUpload(uploadRecord.taskId())
                    else -> Unit
                }
            }.addToList(models)
    }

    /**
     * Apk推荐展示
     */
    private fun bindApkShare(models: MutableList<EpoxyModel<*>>, messageItem: ChatItem.ApkShare) {
        // The row's Epoxy id is the message id.
        RvItemSollaNiaShareModel()
            .id(messageItem.messageId())
            .shareItem(messageItem)
            .apkClick { model, _, _, _ ->
                // 打开Apk
                val apkShareInfo = model.shareItem().shareInfo()
                // The null third argument is passed as is; the APK id and label come from the
                // share info.
                openApkDetailIfValid(apkShareInfo.apkId(), apkShareInfo.label(), null)
            }
            .avatarClick { model, _, _, _ ->
                if (!model.shareItem().isSelf()) {
                    // Tapping your own avatar does nothing; only another sender's avatar opens
                    // their profile.
                    clickAvatar(model.shareItem().messageId())
                }
            }
            .addToList(models)
    }

    /***
     * apk消息
     */
    private fun bindApkSelfMessage(models: MutableList<EpoxyModel<*>>, messageItem: ChatItem.ApkSelf) {
        // Your own APK message is drawn as an upload row marked complete, with no click handlers.
        if (messageItem.isSelf()) {
            RvItemSollaNiaUploadModel()
                .id(messageItem.messageId())
                .messageId(messageItem.messageId())
                .avatar(messageItem.avatar())
                .label(messageItem.apk().label())
                .icon(messageItem.apk().icon())
                .size(messageItem.apk().size())
                .uploadComplete(true)
        } else {
            // Another sender's APK row gets an empty apkId. Its click goes through the record flow
            // instead of the APK detail page.
            RvItemSollaNiaDownloadModel()
                .id(messageItem.messageId())
                .messageId(messageItem.messageId())
                .apkId("")
                .avatar(messageItem.avatar())
                .label(messageItem.apk().label())
                .icon(messageItem.apk().icon())
                .size(messageItem.apk().size())
                .contentClick { model, _, _, _ ->
                    viewModel.onApkRecordClick(model.messageId())
                    // The view model is told which message was tapped before the record screen
                    // opens.
                    openRecordFromChat()
                }
        }.addToList(models)
    }

    /**
     * 图片展示
     */
    private fun bindImageVertical(models: MutableList<EpoxyModel<*>>, messageItem: ChatItem.Image) {
        // Despite the method's name, the layout is chosen by aspect ratio, and only Self model
        // types are used. For example, 1080 by 720 takes the horizontal model with ratio
        // "1080:720".
        if (isHorizontalImage(messageItem.width(), messageItem.height())) {
            RvItemChatImageHorizontalSelfModel()
                .id(messageItem.messageId())
                .messageId(messageItem.messageId())
                .avatar(messageItem.avatar())
                .imageFile(messageItem.file())
                .ratio("${messageItem.width()}:${messageItem.height()}")
                .imageClick { model, itemView, _, _ ->
                    ImageLoader.previewFile(itemView.imageView, model.imageFile())
                }
        } else {
            // This branch covers portrait images, where width divided by height is below 1, for
            // example 720 by 1280. The ratio string has the same "width:height" form.
            RvItemChatImageVerticalSelfModel()
                .id(messageItem.messageId())
                .messageId(messageItem.messageId())
                .avatar(messageItem.avatar())
                .imageFile(messageItem.file())
                .ratio("${messageItem.width()}:${messageItem.height()}")
                .imageClick { model, itemView, _, _ ->
                    ImageLoader.previewFile(itemView.imageView, model.imageFile())
                }
        }.addToList(models)
    }

    /**
     * 下载的apk
     */
    private fun bindApkDownload(models: MutableList<EpoxyModel<*>>, messageItem: ChatItem.ApkDownload) {
        // Handled the same way as bindApkSelfMessage for your own messages: an upload row marked
        // complete.
        if (messageItem.isSelf()) {
            RvItemSollaNiaUploadModel()
                .id(messageItem.messageId())
                .messageId(messageItem.messageId())
                .avatar(messageItem.avatar())
                .label(messageItem.apk().label())
                .icon(messageItem.apk().icon())
                .size(messageItem.apk().size())
                .uploadComplete(true)
        } else {
            // Here the real apkId is set. The content tap and the download tap both open the APK
            // detail page.
            RvItemSollaNiaDownloadModel()
                .id(messageItem.messageId())
                .messageId(messageItem.messageId())
                .apkId(messageItem.apk().apkId())
                .avatar(messageItem.avatar())
                .label(messageItem.apk().label())
                .icon(messageItem.apk().icon())
                .size(messageItem.apk().size())
                .avatarClick { model, _, _, _ ->
                    clickAvatar(model.messageId())
                }
                .contentClick { model, _, _, _ ->
                    // 打开Apk
                    openApkDetailIfValid(model.apkId(), model.label(), null)
                }
                .downloadClick { model, _, _, _ ->
                    // 打开Apk
                    openApkDetailIfValid(model.apkId(), model.label(), null)
                }
        }.addToList(models)
    }

    /**
     * 图片消息
     */
    private fun bindImageMessage(models: MutableList<EpoxyModel<*>>, messageItem: ChatItem.ImageMessage) {
        // Computed once and used by all four branches below, which pick by orientation and by
        // sender.
        val isHorizontalImage = isHorizontalImage(messageItem.image().width, messageItem.image().height)
        when {
            // Your own landscape or square image.
            isHorizontalImage && messageItem.isSelf() -> {
                RvItemChatImageHorizontalSelfModel()
                    .id(messageItem.messageId())
                    .messageId(messageItem.messageId())
                    .avatar(messageItem.avatar())
                    .imageImage(messageItem.image())
                    .ratioImage(messageItem.image())
                    .imageClick { model, itemView, _, _ ->
                        ImageLoader.previewImage(itemView.imageView, model.imageImage())
                    }
            }

            // Another sender's landscape image. This row also carries a nickname and an avatar
            // click.
            isHorizontalImage && !messageItem.isSelf() -> {
                // The nickname is kept only when args.showNickname() is true; otherwise null is
                // passed and the row gets no name.
                val nickname = messageItem.nickname().takeIf { args.showNickname() }
                RvItemChatImageHorizontalOppositeModel()
                    .id(messageItem.messageId())
                    .messageId(messageItem.messageId())
                    .nickname(nickname)
                    .avatar(messageItem.avatar())
                    .imageImage(messageItem.image())
                    .ratioImage(messageItem.image())
                    .avatarClick { model, _, _, _ ->
                        clickAvatar(model.messageId())
                    }
                    .imageClick { model, itemView, _, _ ->
                        ImageLoader.previewImage(itemView.imageView, model.imageImage())
                    }
            }

            // Your own portrait image.
            messageItem.isSelf() -> {
                RvItemChatImageVerticalSelfModel()
                    .id(messageItem.messageId())
                    .messageId(messageItem.messageId())
                    .avatar(messageItem.avatar())
                    .imageImage(messageItem.image())
                    .ratioImage(messageItem.image())
                    .imageClick { model, itemView, _, _ ->
                        ImageLoader.previewImage(itemView.imageView, model.imageImage())
                    }
            }

            else -> {
                // Remaining case: another sender's portrait image.
                val nickname = messageItem.nickname().takeIf { args.showNickname() }
                RvItemChatImageVerticalOppositeModel()
                    .id(messageItem.messageId())
                    .messageId(messageItem.messageId())
                    .nickname(nickname)
                    .avatar(messageItem.avatar())
                    .imageImage(messageItem.image())
                    .ratioImage(messageItem.image())
                    .avatarClick { model, _, _, _ ->
                        clickAvatar(model.messageId())
                    }
                    .imageClick { model, itemView, _, _ ->
                        ImageLoader.previewImage(itemView.imageView, model.imageImage())
                    }
            }
        }.addToList(models)
    }

    /**
     * 文本消息
     */
    private fun bindTextMessage(models: MutableList<EpoxyModel<*>>, messageItem: ChatItem.Text) {
        // Your own text is drawn with RvItemChatUnsupportedModel, the same type
        // bindUnsupportedMessage uses for your own messages, filled with the real text.
        if (messageItem.isSelf()) {
            RvItemChatUnsupportedModel()
                .id(messageItem.messageId())
                .messageId(messageItem.messageId())
                .avatar(messageItem.avatar())
                .text(messageItem.text())
        } else {
            // The nickname is shown only when the arguments allow it.
            val nickname = messageItem.nickname().takeIf { args.showNickname() }
            RvItemChatTextOppositeModel()
                .id(messageItem.messageId())
                .messageId(messageItem.messageId())
                .nickname(nickname)
                .avatar(messageItem.avatar())
                .text(messageItem.text())
                .avatarClick { model, _, _, _ ->
                    clickAvatar(model.messageId())
                }
        }.addToList(models)
    }

    /**
     * 不支持的消息类型
     */
    private fun bindUnsupportedMessage(models: MutableList<EpoxyModel<*>>, messageItem: ChatItem.Unsupported) {
        // Same two layouts as text messages, but the text is always the fixed unsupported-message
        // string.
        if (messageItem.isSelf()) {
            RvItemChatUnsupportedModel()
                .id(messageItem.messageId())
                .messageId(messageItem.messageId())
                .avatar(messageItem.avatar())
                .text(unsupportedMessageText)
        } else {
            // The nickname filter is the same takeIf check used for text and image rows.
            RvItemChatTextOppositeModel()
                .id(messageItem.messageId())
                .messageId(messageItem.messageId())
                .nickname(messageItem.nickname().takeIf { args.showNickname() })
                .avatar(messageItem.avatar())
                .text(unsupportedMessageText)
                .avatarClick { model, _, _, _ ->
                    clickAvatar(model.messageId())
                }
        }.addToList(models)
    }

    /**
     * The string is resolved once, on first use, and then reused for every unsupported row.
     */
    private val unsupportedMessageText by lazy { StringUtils.getString(R.string.string_chat_unsupported_message) }

    /**
     * The same message id leads to different actions depending on args.chatType().
     */
    private fun clickAvatar(messageId: String) {
        when (args.chatType()) {
            ChatType.Group -> {
                // In a group, the message is looked up in a coroutine. If findMessage returns
                // null, nothing opens.
                lifecycleScope.launch {
                    viewModel.findMessage(messageId)?.also { item ->
                        openWelteTec(item.userId(), item.nickname(), item.avatar())
                    }
                }
            }
            // In a one-to-one chat, the avatar tap behaves exactly like tapping the title.
            ChatType.User -> {
                topBarViewBinding.tvCommonTopBarTitle.performClick()
            }
        }
    }

    private fun hideKeyboard() {
        // Hides the soft keyboard attached to the input field.
        KeyboardUtils.hideSoftInput(viewBinding.etChatHome)
    }

    /**
     * 横向的图片
     */
    private fun isHorizontalImage(width: Int, height: Int): Boolean {
        // Width is divided by height as a float, so a square image counts as horizontal. For
        // example, 1080/720 = 1.5 gives true and 720/1280 = 0.5625 gives false. A height of 0 with
        // a positive width gives Infinity, which is true. A size of 0 by 0 gives NaN, which is
        // false.
        return width * 1.0f / height >= 1.0f
    }

    private fun scheduleScrollToBottom() {
        // Posted instead of run inline, so the item count is read on a later main-thread pass
        // after setModels returns.
        viewBinding.rvChatHome.post { scrollToBottom() }
    }

    /**
     * Does nothing when there is no layout manager, no adapter, or no items. With 10 items it
     * scrolls to position 9.
     */
    private fun scrollToBottom() {
        viewBinding.rvChatHome.layoutManager?.apply {
            (viewBinding.rvChatHome.adapter?.itemCount?.takeIf { it > 0 })?.also { scrollToPosition(it - 1) }
        }
    }
}
