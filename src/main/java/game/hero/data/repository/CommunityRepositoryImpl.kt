/*
 * Loads an app's community data through the injected CommunityApi and turns server responses into
 * UI entities. The paged list passes the paging cursor plus app id, publish time and filter to the
 * API, converts each item with toSquareItem, and wraps each page as a PagingResult sized by the
 * request's page size. The info call copies one app's header (app, owner, permission, tabs,
 * topics) into a CommunityApkState. toSquareItem keeps only posts and courses; other items become
 * a placeholder.
 */
package game.hero.data.repository

import app.message.repository.BaseRepository
import app.network.api.CommunityApi
import app.posts.PostsItemInfo
import community.CommunityApkState
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.square.SquareItem
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.network.entity.community.RespApkCommunityItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import repository.ApkListRepository

class CommunityRepositoryImpl(koin: Koin) : BaseRepository(koin), ApkListRepository {

    /**
     * Resolved from Koin on the first getApi call, so constructing the repository does not look up
     * the API.
     */
    private val api: Lazy<CommunityApi> = koin.inject()

    private fun getApi() = api.value

    override fun loadApkCommunityList(
        pagingParam: PagingRequest<SquareItem>,
        apkId: String,
        publishTime: String?,
        filter: String?
    ): Flow<PagingResult<SquareItem>> = flowPagingOf2(pagingParam.toParam(),
        { toSquareItem(it) }
    ) { pageParam ->
        getApi().getApkCommunityList(pageParam, apkId, publishTime, filter)
    }.map { it.toResult(pagingParam.pageSize) }

    /**
     * A null ownerInfo gives a state with a null owner; tabs and topics are copied as key/value
     * pairs in the order received.
     */
    override fun loadApkCommunityInfo(apkId: String): Flow<CommunityApkState> = flowOf(
        { CommunityApkState(SimpleApkInfo10(it.apkInfo.id, it.apkInfo.name, it.apkInfo.icon, it.apkInfo.pkgName),
            it.ownerInfo?.let { u -> SimpleUserInfo(u.id, u.nick, u.avatar) }, CommunityApkState.Permission(it.permission.canCreatePost),
            it.tabList.map { t -> KeyValue(t.key, t.value) }, it.topicList.map { t -> KeyValue(t.key, t.value) }) }
    ) {
        getApi().getApkCommunityInfo(apkId)
    }


}

/** A post of a square list as the server sends it (an app community's or a user's posts). */
fun toSquareItem(item: RespApkCommunityItem) : SquareItem {
    val user = item.author.let { u -> SimpleUserInfo(u.id, u.nick, u.avatar) }
    // A null topic list becomes an empty list, so the built item never holds null topics.
    val topics = item.topicList?.map { t -> KeyValue(t.key, t.value) } ?: emptyList()
    val post = item.normalPost
    val courseInfo = item.courseInfo
    // type 1 carries a post, type 5 carries course info
    val apk = (if (item.type == 1) post?.apkInfo else courseInfo?.apkInfo)?.let { a -> SimpleApkInfo10(a.id, a.name, a.icon, a.pkgName) }
    // Any other type, or a matching type whose body is null (type 1 without normalPost), yields
    // EmptyItem.
    return if ((item.type == 1 && post != null) || (item.type == 5 && courseInfo != null)) {
        // Only the first post image (or the course's cover) is mapped; the count still holds all of
        // them, so three images give one image with count 3.
        val image = (post?.imageList?.firstOrNull() ?: courseInfo?.imageInfo)?.let { i -> OssImageInfo(path = i.url) }
        // The app's icon is the only entry in the icon list, so the icon count is 1 with an app
        // and 0 without; view, reply and like counts are converted with toInt.
        SquareItem.Posts.Normal(PostsItemInfo(item.id, user, courseInfo?.title, item.content, null, image,
            post?.imageList?.size ?: courseInfo?.imageCount ?: 0, apk, apk?.let { a -> listOf(a.iconUrl) }, if (apk == null) 0 else 1,
            null, topics, item.watchCount.toInt(), item.replyCount.toInt(), item.likeCount.toInt(), item.createTime))
    } else {
        SquareItem.EmptyItem
    }
}
