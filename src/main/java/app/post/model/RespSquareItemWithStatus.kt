/*
 * Pairs a network community item with an integer status value.
 */
package app.post.model

data class RespSquareItemWithStatus(
    val item: game.hero.data.network.entity.community.RespApkCommunityItem,
    val status: Int
)
