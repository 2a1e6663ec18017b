/*
 * Fetches the page of messages before the request's lastId, converts them, merges them into the
 * old list and emits one paging response.
 */
package game.hero.ui.holder.impl.chat.home

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<PagingResponse<ChatMessage>>.ChatHomeLoadDataContinuation(
    vm: ChatHomeVM,
    it: PagingRequestParam<ChatMessage>
) {
    // 使用 CSDK 获取消息
    val chatMessage = vm.imChatService.getMessagesBefore(
        sessionId = vm.args.sessionId,
        lastMessageId = it.lastId,
        pageSize = it.pageSize
    ).mapNotNull { vm.toChatMessage(it) }
    val messageList = vm.mergeMessages(chatMessage, it.oldList)
    // hasMore turns false once no message converts, even if raw ones returned; loadPage 2 gives
    // nextOffset 3.
    val response = PagingResponse(
        lastOffset = it.loadPage,
        nextOffset = it.loadPage + 1,
        loadPageTotal = Int.MAX_VALUE,
        loadItemTotal = Int.MAX_VALUE,
        hasMore = chatMessage.isNotEmpty(),
        list = messageList
    )
    emit(response)
}
