/*
 * Presents SquareItemMapper as a function that maps one network square post to a SquareItem, so it
 * can be used directly in list map calls.
 */
package game.hero.data.repository

import game.hero.data.entity.square.SquareItem
import game.hero.data.repository.mapper.square.SquareItemMapper
import post.RespSquarePost

internal class PostsSquareConverter(
    private val mapper: SquareItemMapper,
) : Function1<RespSquarePost, SquareItem> {
    override fun invoke(post: RespSquarePost): SquareItem {
        return mapper.convert(post)
    }
}
