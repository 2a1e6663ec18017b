/*
 * Returns a PostDetailData copy whose flags.flagF equals the given value, while the other flags
 * stay as they were.
 */
package game.hero.ui.holder.impl.detail.posts

import t2.PostDetailData

private class FlagFUpdater(private val flag: Boolean) : (PostDetailData) -> PostDetailData {
    override fun invoke(updateData: PostDetailData): PostDetailData {
        return updateData.copy(flags = updateData.flags.copy(flagF = flag))
    }
}
