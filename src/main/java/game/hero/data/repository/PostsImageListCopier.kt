/*
 * Takes the post out of each entry of a PostsEntryBuilder and returns a new list in the order
 * entries() gives.
 */
package game.hero.data.repository

import builder.PostsEntryBuilder
import entry.PostsEntry
import post.RespSquarePost

internal object PostsImageListCopier : Function1<PostsEntryBuilder<PostsEntry>, List<RespSquarePost>> {
    override fun invoke(copy: PostsEntryBuilder<PostsEntry>): List<RespSquarePost> {
        return copy.entries().map(PostsEntry::post)
    }
}
