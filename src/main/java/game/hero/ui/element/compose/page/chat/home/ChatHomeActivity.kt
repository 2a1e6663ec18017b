/*
 * Hosts a chat screen whose Compose page reports every user gesture as an Intent value, and
 * onAction routes each one to a private handler. The handler either forwards to ChatHomeVM, opens
 * a picker, or starts another screen. APK and album picks come back through activity-result
 * launchers held as fields, and are turned into IM share payloads before sending. onCreate wires
 * back handling, loads the view model, turns emoticon add and remove results into toasts, and maps
 * keyboard visibility onto the bottom panel type. The back callback and the BackPress intent both
 * go through resetBottomPanel, so back first returns a non-keyboard panel to the keyboard and only
 * closes the screen once the keyboard panel is already showing.
 */
package game.hero.ui.element.compose.page.chat.home

import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.select.apk.SelectApkArgs
import game.hero.data.entity.select.apk.SelectApkInfo
import game.hero.lib.im.entity.ImAlbumInfo
import game.hero.lib.im.entity.ImApkShareInfo
import game.hero.lib.im.entity.ImSimpleUser
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.element.compose.page.select.album.SelectAlbumContract
import game.hero.ui.element.compose.page.select.apk.SelectApkContract
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.ext.launchWithLifecycle
import game.hero.ui.element.traditional.ext.toUri
import game.hero.ui.element.traditional.page.chat.manage.group.ManageGroupActivity
import game.hero.ui.element.traditional.page.chat.manage.user.ManageUserActivity
import game.hero.ui.element.traditional.picker.pick
import game.hero.ui.holder.impl.chat.home.ChatHomeArgs
import game.hero.ui.holder.impl.chat.home.ChatHomeVM
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.chat.home.RevokeMode
import game.hero.ui.holder.impl.chat.manage.group.ManageGroupArgs
import game.hero.ui.holder.impl.chat.manage.user.ManageUserArgs
import game.hero.ui.holder.impl.select.album.SelectAlbumArgs
import chat.home.items.ChatHomePage
import app.launch.ImageWatcherLauncher
import app.launch.ManageUserNavigator
import app.launch.WelteTecNavigator
import helper.ClipboardHelper
import personal.ErrorLogger
import personal.MediaPickerUtil
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChatHomeActivity : BaseParcelableActivity<ChatHomeArgs, ChatHomeActivity.Intent>() {

    /**
     * Every gesture the Compose page can report; a subclass has no effect until onAction has a
     * branch that routes it to a handler.
     */
    sealed class Intent {
        data class AvatarClick(val msgId: String) : Intent()
        object BackPress : Intent()
        data class ChangeBottomType(val bottomPanelType: ChatHomeUiState.BottomPanelType) : Intent()
        data class CopyText(val text: String) : Intent()
        data class CreateDload(val msgId: String) : Intent()
        /**
         * The callback is a suspend function and is invoked from a coroutine on the IO dispatcher
         * with the mode the view model computes.
         */
        data class GetRevokeType(val msgId: String, val callback: suspend (RevokeMode) -> Unit) :
            Intent()

        data class PauseUload(val pkgName: String) : Intent()
        data class PlusEmoticon(val info: OssImageInfo) : Intent()
        data class ResendImage(val uri: Uri) : Intent()
        data class ResumeUload(val pkgName: String) : Intent()
        data class RevokeMsg(val msgId: String, val revokeType: RevokeMode) : Intent()
        object SelectAlbum : Intent()
        object SelectApk : Intent()
        /**
         * The callback fires only when the picker returns a result that converts to a non-null
         * Uri; a cancelled pick never calls it.
         */
        data class SelectEmoticon(val callback: (Uri) -> Unit) : Intent()
        object PickImage : Intent()
        data class SendEmoticon(val path: String, val width: Int, val height: Int) : Intent()
        data class SendImg(val info: OssImageInfo) : Intent()
        data class SendInput(val input: String) : Intent()
        data class ShowDeleteEmoticonTip(val emoticonId: String) : Intent()
        object OpenUserProfile : Intent()
        object OpenManage : Intent()
        data class WatchImage(val msgId: String) : Intent()
    }

    companion object {
        /**
         * Args go under the "mavericks:arg" extra, the key from which Mavericks view models read
         * their initial arguments, so ChatHomeVM is built from them.
         */
        fun start(args: ChatHomeArgs) {
            val intent = android.content.Intent(Utils.getApp(), ChatHomeActivity::class.java)
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass = ChatHomeArgs::class.java

    /**
     * Mavericks activity-scoped view model, created lazily on first access with the args carried
     * in the launching intent.
     */
    private val viewModel: ChatHomeVM by viewModel()

    @Composable
    override fun ContentCompose() {
        // The page gets onAction as a function reference, so every UI event returns to this
        // activity through that single dispatcher.
        ChatHomePage(viewModel, ::onAction)
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED. A local APK is sent by package name, version code and
     * hash, while a remote one is repackaged as an ImApkShareInfo.
     */
    private val apkPickerLauncher = registerForActivityResult(SelectApkContract) { result ->
        when (result) {
            is SelectApkInfo.LocalApk -> {
                viewModel.sendLocalApk(
                    pkgName = result.pkgName,
                    versionCode = result.versionCode,
                    sha256 = result.sha256,
                )
            }
            is SelectApkInfo.RemoteApk -> {
                viewModel.sendShareApk(
                    ImApkShareInfo(
                        apkId = result.apkId,
                        label = result.label,
                        iconUrl = result.iconUrl,
                        playerCount = result.playerCount,
                        reserveCount = result.reserveCount,
                    )
                )
            }
            // A null result means the picker closed without a choice, so nothing is sent.
            null -> {}
        }
    }

    /**
     * A null result means nothing was chosen. Otherwise the album owner's fields are copied into
     * an ImSimpleUser, which becomes the shared album's author.
     */
    private val albumPickerLauncher = registerForActivityResult(SelectAlbumContract) { result ->
        result?.let {
            viewModel.sendAlbumShare(
                ImAlbumInfo(
                    id = it.id,
                    author = ImSimpleUser(
                        avatarUrl = it.owner.avatar,
                        nick = it.owner.nickname,
                        id = it.owner.userId
                    ),
                    title = it.title,
                    desc = it.description,
                    apkIconList = it.apkIcons,
                    apkCount = it.apkCount,
                )
            )
        }
    }

    protected fun onAction(intent: Intent) {
        when (intent) {
            is Intent.AvatarClick -> clickAvatar(intent.msgId)
            is Intent.BackPress -> resetBottomPanel()
            is Intent.ChangeBottomType -> changeBottomPanel(intent.bottomPanelType)
            is Intent.CopyText -> copyText(intent.text)
            is Intent.CreateDload -> createDownload(intent.msgId)
            is Intent.GetRevokeType -> getRevokeType(intent.msgId, intent.callback)
            is Intent.PauseUload -> pauseUpload(intent.pkgName)
            is Intent.PlusEmoticon -> plusEmoticon(intent.info)
            is Intent.ResendImage -> resendImage(intent.uri)
            is Intent.ResumeUload -> resumeUpload(intent.pkgName)
            is Intent.RevokeMsg -> revokeMessage(intent.msgId, intent.revokeType)
            is Intent.SelectAlbum -> selectAlbum()
            is Intent.SelectApk -> selectApk()
            is Intent.SelectEmoticon -> pickImageWith(intent.callback)
            is Intent.PickImage -> pickImage()
            is Intent.SendEmoticon -> sendEmoticon(intent.path, intent.width, intent.height)
            is Intent.SendImg -> sendImage(intent.info)
            is Intent.SendInput -> sendInput(intent.input)
            is Intent.ShowDeleteEmoticonTip -> showDeleteEmoticonTip(intent.emoticonId)
            is Intent.OpenUserProfile -> showUserProfile()
            is Intent.OpenManage -> openManage()
            is Intent.WatchImage -> showImageViewer(intent.msgId)
        }
    }

    /**
     * Enabled from creation, so it always intercepts back. The screen then closes only through
     * finishAfterTransition in resetBottomPanel.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                resetBottomPanel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this activity as lifecycle owner keeps the callback active only while
        // the activity is started, and removes it on destroy.
        onBackPressedDispatcher.addCallback(this, backCallback)
        viewModel.load()
        // uniqueOnly delivers each async result to these callbacks once, so a toast is not shown
        // again when the lifecycle restarts.
        viewModel.onAsync(
            ChatHomeUiState::plusEmoticonAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this@ChatHomeActivity, R.string.string_chat_home_emoticon_plus_fail)
            },
            onSuccess = {
                ToastUtils.showShort(R.string.string_chat_home_emoticon_plus_success)
            }
        )
        // Fed by minusEmotion calls made from the confirm dialog in showDeleteEmoticonTip; on
        // success the result is logged before the toast.
        viewModel.onAsync(
            ChatHomeUiState::minusEmoticonAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this@ChatHomeActivity, R.string.string_chat_home_emoticon_minus_fail)
            },
            onSuccess = {
                LogUtils.d(it)
                ToastUtils.showShort(R.string.string_chat_home_emoticon_minus_success)
            }
        )
        // Each visibility change is pushed with userAction true, in contrast to changeBottomPanel,
        // which passes false. A visible keyboard maps to EmoticonPanel and a hidden one to
        // KeyboardPanel.
        keyboardVisibleFlow().map { visible ->
            if (visible) ChatHomeUiState.BottomPanelType.EmoticonPanel else ChatHomeUiState.BottomPanelType.KeyboardPanel
        }.onEach {
            viewModel.changeBottomType(it, true)
        }.launchWithLifecycle(this)
    }

    /**
     * The index counts only remote image messages, so the viewer can swipe across all of them. For
     * example, with items [text, imgA, text, imgB] and the id of imgB, images is [imgA, imgB] and
     * the index is 1. The method returns silently when there are no remote images or the id is not
     * among them.
     */
    private fun showImageViewer(msgId: String) {
        val images = withState(viewModel) { state ->
            state.pagingData.items.filterIsInstance<ChatMessage.RemoteImageMessage>()
        }
        if (images.isEmpty()) return
        val index = images.indexOfFirst { it.clientMsgId == msgId }
        if (index == -1) return
        val imagesInfo = images.map { it.imageInfo }
        ImageWatcherLauncher.open(index, imagesInfo, ImageLoadLevel.Level3)
    }

    private fun resetBottomPanel() {
        val bottomPanelType = withState(viewModel) { it.bottomPanelType }
        // Already on the keyboard panel means there is nothing to collapse, so back leaves the
        // screen.
        if (bottomPanelType == ChatHomeUiState.BottomPanelType.KeyboardPanel) {
            finishAfterTransition()
        } else {
            viewModel.changeBottomType(ChatHomeUiState.BottomPanelType.KeyboardPanel)
        }
    }


    private fun changeBottomPanel(bottomPanelType: ChatHomeUiState.BottomPanelType) {
        // userAction false marks this as a page-requested switch, unlike the keyboard-driven
        // changes pushed from onCreate.
        viewModel.changeBottomType(bottomPanelType, userAction = false)
    }


    private fun clickAvatar(msgId: String) {
        // Blank ids and "0" are ignored before any lookup.
        if (msgId.isBlank() || msgId == "0") {
            return
        }
        // The local copy lets the is-checks smart-cast, which a property read could not.
        val args = args
        if (args is ChatHomeArgs.Group) {
            // getMessageItem suspends, so it runs in lifecycleScope and is cancelled if the
            // activity is destroyed. A missing message opens nothing. Channel chats do nothing on
            // an avatar click, and user chats open the peer profile from args without using msgId.
            lifecycleScope.launch {
                viewModel.getMessageItem(msgId)?.let { msgItem->
                    ManageUserNavigator.openManageUser(ManageUserArgs.Group(userId = msgItem.userId, groupId = args.groupId, groupType = args.groupType))
                }
            }
        }else if (args is ChatHomeArgs.Channel) {
        }else if (args is ChatHomeArgs.User) {
            showUserProfile()
        }
    }

    private fun copyText(text: String) {
        ClipboardHelper.copy(text, true)
    }

    private fun createDownload(msgId: String) {
        viewModel.createDownload(msgId)
    }

    private fun getRevokeType(msgId: String, callback: suspend (RevokeMode) -> Unit) {
        // Both the lookup and the callback run on the IO dispatcher, so a callback that touches UI
        // must switch threads itself.
        lifecycleScope.launch(Dispatchers.IO) {
            val revokeType = viewModel.getRevokeType(msgId)
            callback(revokeType)
        }
    }

    private fun pauseUpload(pkgName: String) {
        viewModel.pauseUpload(pkgName)
    }

    private fun plusEmoticon(info: OssImageInfo) {
        viewModel.plusEmoticon(info)
    }

    private fun resendImage(uri: Uri) {
        viewModel.resendImage(uri)
    }

    private fun resumeUpload(pkgName: String) {
        viewModel.resumeUpload(pkgName)
    }

    private fun revokeMessage(msgId: String, type: RevokeMode) {
        viewModel.revokeMsg(msgId, type)
    }

    private fun selectAlbum() {
        // The result arrives in albumPickerLauncher's callback above.
        albumPickerLauncher.launch(SelectAlbumArgs.ChatHome)
    }

    private fun selectApk() {
        // The result arrives in apkPickerLauncher's callback above.
        apkPickerLauncher.launch(SelectApkArgs.ChatHome)
    }


    /**
     * This allows one image with camera and preview enabled, and hands the Uri to the caller's
     * callback instead of sending it.
     */
    private fun pickImageWith(callback: (Uri) -> Unit) {
        MediaPickerUtil.configPictureSelector(this,true)
            .maxSelectNum(1)
            .isCamera(true)
            .isPreviewImage(true)
            .pick { it.toUri()?.let(callback) }
    }

    /**
     * Same picker setup as pickImageWith, but the chosen image goes straight to
     * viewModel.sendImage; a result that does not convert to a Uri is dropped.
     */
    private fun pickImage() {
        MediaPickerUtil.configPictureSelector(this,true)
            .maxSelectNum(1)
            .isCamera(true)
            .isPreviewImage(true)
            .pick {it.toUri()?.let(viewModel::sendImage) }
    }

    private fun sendEmoticon(path: String, width: Int, height: Int) {
        viewModel.sendEmoticon(path, width, height)
    }

    private fun sendImage(info: OssImageInfo) {
        viewModel.sendOssImage(info)
    }

    private fun sendInput(input: String) {
        viewModel.sendTextMessage(input)
    }

    private fun showDeleteEmoticonTip(emoticonId: String) {
        // The XPopup confirm arguments are, in order, title, message, cancel text, confirm text,
        // confirm action, cancel action and hide-cancel. Passing false keeps the cancel button
        // visible, and only confirm triggers minusEmotion.
        XPopup.Builder(this).dismissOnTouchOutside(true).asConfirm(
            StringUtils.getString(R.string.string_common_warm_tip),
            StringUtils.getString(R.string.string_chat_home_emoticon_delete_tip),
            StringUtils.getString(R.string.string_common_cancel),
            StringUtils.getString(R.string.string_common_continue),
            { viewModel.minusEmotion(emoticonId) },
            { /*nothing*/ },
            false
        ).show()
    }

    /**
     * Only one-to-one chats have a profile to open; group and channel args do nothing here.
     */
    private fun showUserProfile() {
        val args = args
        if (args is ChatHomeArgs.User) {
            WelteTecNavigator.openWelteTec(args.userId)
        }
    }

    /**
     * Group chats open group management with the session and group identifiers, user chats open
     * user management, and channel chats do nothing.
     */
    private fun openManage() {
        val args = args
        if (args is ChatHomeArgs.Group) {
            ManageGroupActivity.start(
                ManageGroupArgs.Chat(
                    sessionId = args.sessionId,
                    groupId = args.groupId,
                    groupType = args.groupType
                )
            )
        } else if (args is ChatHomeArgs.User) {
            ManageUserActivity.start(ManageUserArgs.User(userId = args.userId))
        }
    }
}
