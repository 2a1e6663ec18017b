/*
 * Extracts post items from a paging response, dropping null entries and mapping the rest in order
 * through postItem.
 */
package app.message.repository

import dd.ItemWrapper
import app.result.RespResponsePaging
import app.post.model.SquarePostItem

internal object MapToGameList : (RespResponsePaging<ItemWrapper>) -> List<SquarePostItem> {
    override fun invoke(paging: RespResponsePaging<ItemWrapper>): List<SquarePostItem> {
        return paging.list.filterNotNull().map { it.postItem() }
    }
}
