/*
 * Turns a community list-item response into either a post item or the empty placeholder.
 */
package briratec

import app.core.BaseMapper
import game.hero.data.network.entity.community.RespBriraTecItem
import communitymodel.CommunityItemModel
import pe.PostsItemMapper

/**
 * 社区 APK 列表项映射器
 * 将网络响应 RespBriraTecItem 映射为 CommunityItemModel
 */
object BriraTecItemMapper : BaseMapper<RespBriraTecItem, CommunityItemModel>() {
    override fun transform(resp: RespBriraTecItem): CommunityItemModel {
        val type = resp.type
        val postsInfo = resp.postsInfo
        // Only type 2 with postsInfo present becomes a PostItem. Type 2 without postsInfo, or any
        // other type, yields EmptyItem.
        return if (type == 2 && postsInfo != null) {
            CommunityItemModel.PostItem(PostsItemMapper.convert(postsInfo))
        } else {
            CommunityItemModel.EmptyItem
        }
    }
}
