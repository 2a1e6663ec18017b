/*
 * Keeps a paged list's state, where input is the live typed text and keyword is the query actually
 * used for fetching. setKeyword only changes input, while reset commits input as keyword, empties
 * paging and then calls refresh.
 */
package game.hero.ui.holder.impl.chat.group.files.plus

import item.ApkItemModel
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData

/**
 * 群聊天文件Plus的分页基类
 */
abstract class BaseGroupChatFilePlusVM<T : ApkItemModel> :
    BaseViewModel<ChatFilePlusState<T>, T>(ChatFilePlusState()), ApkButtonActionListener {

    /**
     * 输入内容流
     */
    private val keywords: Flow<String?> =
        stateFlow().map { it.input }

    override fun reset() {
        // 以当前输入作为查询关键字，并清空分页数据
        setState {
            // Committing the keyword here rather than in setKeyword means typing alone never
            // changes what subclasses query.
            copy(keyword = input, paging = PagingData())
        }
        refresh()
    }

    override fun ChatFilePlusState<T>.withPagingData(
        pagingData: PagingData<T>
    ): ChatFilePlusState<T> = copy(paging = pagingData)

    override fun ChatFilePlusState<T>.pagingOf(): PagingData<T> = paging

    override fun setKeyword(keyword: String?) {
        setState {
            copy(input = keyword)
        }
    }

    override fun keywordFlow(): Flow<String?> = keywords
}
