package game.hero.ui.holder.impl.chat.home

import appstore.AppInfoRepository
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState.ApkUploadRecordWithInfo
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState.BottomPanelType
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState.PermissionResultType
import app.im.ImChatService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import upload.repo.UploadRepository

class ChatHomeVM(
    private val chatService: ImChatService,
    private val appInfoRepository: AppInfoRepository,
    private val uploadRepository: UploadRepository
) : BaseMvi<IVChatHome.ChatHomeArgs, ChatHomeUiState, ChatHomeIntent, ChatHomeUiEffect>() {

    /**
     * With no replay, a value emitted while nothing collects is lost.
     */
    private val refreshSignal by lazy { MutableSharedFlow<Unit>() }

    init {
        viewModelScope.launch {
            // Each suspending call runs in its own child coroutine, so the flow collectors below
            // are set up without waiting for it.
            launch {
                // Only the first 20 messages of the session are loaded here.
                val messages = chatService.loadMessages(args.sessionId, 20)
                setState {
                    // Messages whose mapping fails are dropped by mapNotNull, so the page can hold
                    // fewer than 20.
                    copy(pagingData = pagingData.copy(messages.mapNotNull { toChatMessage(it) }))
                }
            }

            // Pair every upload record with the app info that has the same id
            uploadRepository.observeRecords()
                .flatMapLatest { records ->
                    appInfoRepository.observeAppInfos(records.map { it.appId })
                        .map { infos ->
                            infos.mapNotNull { info ->
                                records.firstOrNull { it.appId == info.appId }
                                    ?.let { ApkUploadRecordWithInfo(it, info) }
                            }
                        }
                }
                .onEach { setState { copy(apkRecords = it) } }
                .launchIn(this)

            // launchIn(this) ties the collector to the outer coroutine, so it stops when
            // viewModelScope is cancelled.
            chatService.observeTopItemInfos(args.sessionId)
                .onEach { setState { copy(topItemInfoList = it) } }
                .launchIn(this)

            launch {
                requestPermission(PermissionResultType.RequestGroup1)
            }

            launch {
                startObserving()
            }

            // 当前对话窗口人员的名称
            chatService.observeSession(args.sessionId)
                .map { it.name }
                .onEach { setState { copy(chatName = it) } }
                .launchIn(this)
        }
    }

    /* ui data*/
    override fun initialUiState(): ChatHomeUiState = ChatHomeUiState()

    /**
     * With [keepOpenPanel] set, the new type only replaces the current one when it is
     * [BottomPanelType.None] or the current one is [BottomPanelType.None] or [BottomPanelType.KeyboardPanel].
     */
    fun emitBottomType(type: BottomPanelType, keepOpenPanel: Boolean) {
        setState {
            val newType = if (!keepOpenPanel) {
                type
            } else if (type == BottomPanelType.None) {
                type
            } else if (bottomPanelType == BottomPanelType.KeyboardPanel) {
                type
            } else if (bottomPanelType == BottomPanelType.None) {
                type
            } else {
                // With keepOpenPanel set and some other panel open, a request for any type except
                // None keeps that open panel.
                bottomPanelType
            }
            copy(bottomPanelType = newType)
        }
    }

    /**
     * Any required field that is null throws through !! inside runCatching; the error is logged
     * and null is returned, so one malformed message is skipped instead of failing the whole list.
     */
    private fun toChatMessage(it: Message): ChatMessage? {
        return runCatching {
            customUiMapper.toChatMessage(
                contentType = it.contentType!!,
                contentDes = it.contentDes,
                contentUrl = it.contentUrl,
                from = it.from!!,
                to = it.to!!,
                stanzaId = it.stanzaId!!,
                timestamp = it.timestamp!!,
                ownerType = it.sessionType!!,
                deviceId = it.deviceId
            )
        }.onFailure {
            YLogger.e("TEST_MSG_CHAT_HOME", ">>>>>>error >>. ", it)
        }.getOrNull()
    }

}
