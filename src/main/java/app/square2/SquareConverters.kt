package app.square2

import app.core.BaseMapper
import app.post.model.SquarePostItem
import app.square.model.SquareHome
import game.hero.data.entity.apk.simple.SimpleApkInfo2
import game.hero.data.entity.square.SquareItem
import game.hero.data.network.entity.square.RespSquareFindTop
import game.hero.data.network.entity.square.RespSquareNoticeItem
import game.hero.data.network.entity.square.recommend.RespSquareRecommendItem
import notice.Notice
import notice.NoticeAction
import pe.PostsItemMapper

/** A recommend entry: type 1 with its post is a post, anything else an empty item. */
object RecommendItemConverter : BaseMapper<RespSquareRecommendItem, FeedItem>() {
    override fun convert(value: RespSquareRecommendItem): FeedItem {
        val posts = value.posts
        return if (value.type == 1 && posts != null) FeedItem.PostsInfo(PostsItemMapper.convert(posts)) else FeedItem.EmptyItem.EMPTY
    }
}

/** The notices, missing entries dropped; the jump type picks what a tap opens. */
object NoticeConverter : BaseMapper<List<RespSquareNoticeItem?>?, List<Notice>>() {
    override fun convert(value: List<RespSquareNoticeItem?>?): List<Notice> = value.orEmpty().filterNotNull().map {
        val target = it.jumpValue.orEmpty()
        val action = when {
            target.isEmpty() -> NoticeAction.None
            it.jumpType == 1 -> NoticeAction.Web(target)
            it.jumpType == 2 -> NoticeAction.ApkDetail(target)
            it.jumpType == 3 -> NoticeAction.PostsDetail(target)
            it.jumpType == 4 -> NoticeAction.Chat(target, "")
            else -> NoticeAction.None
        }
        Notice(it.id, it.content, action)
    }
}

object SimpleApkListConverter : BaseMapper<List<RespSquareFindTop.Bbs>?, List<SimpleApkInfo2>>() {
    override fun convert(value: List<RespSquareFindTop.Bbs>?): List<SimpleApkInfo2> =
        value.orEmpty().map { SimpleApkInfo2(it.id, it.name, it.icon) }
}

object FindTopConverter : BaseMapper<RespSquareFindTop, SquareHome>() {
    override fun convert(value: RespSquareFindTop): SquareHome = SquareHome(SimpleApkListConverter.convert(value.bbsList))
}

/**
 * A square page entry. The page's entries carry no fields the build reads yet (RespSquarePostsInfo
 * is a shell), so none becomes a post: each is an empty item.
 */
object SquareItemConverter : BaseMapper<SquarePostItem, SquareItem>() {
    override fun convert(value: SquarePostItem): SquareItem = SquareItem.EmptyItem
}
