/*
 * Sets checked on each flags.keyValues entry whose value.key equals the given key, then returns a
 * PostDetailData holding the rebuilt list.
 */
package game.hero.ui.holder.impl.detail.posts

import t2.PostDetailData

private class KeyValueMarker(private val key: String, private val marked: Boolean) :
    (PostDetailData) -> PostDetailData {
    override fun invoke(updateData: PostDetailData): PostDetailData {
        val flags = updateData.flags.keyValues.map {
            // Every matching entry is changed, including duplicates, and when nothing matches the
            // list keeps its old contents.
            if (it.value.key == key) {
                it.copy(checked = marked)
            } else it
        }
        return updateData.copy(flags = updateData.flags.copy(keyValues = flags))
    }
}
