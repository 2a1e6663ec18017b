package game.hero.data.repository

import game.hero.data.entity.square.SquareItem
import game.hero.data.network.api.CommunityApi
import game.hero.data.network.entity.community.RespApkCommunityItem
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.KeyValueMapper
import game.hero.data.repository.mapper.apk.ImageViewExt
import game.hero.data.repository.mapper.community.CommunityInfoMapper
import game.hero.data.repository.mapper.media.MediaInfoMapper
import game.hero.data.repository.mapper.user.UserInfoMapper
import kotlinx.coroutines.flow.Flow
import model.ApkCommunityInfo
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import repository.ApkListRepository

class CommunityRepositoryImpl(koin: Koin) : BaseRepository(koin), ApkListRepository {

    /**
     * Resolved lazily, so the API is only fetched from Koin on the first getApi call.
     */
    private val api: Lazy<CommunityApi> = koin.inject()

    private fun getApi() = api.value

    private fun toSquareItem(it: RespApkCommunityItem) : SquareItem {
        val user = UserInfoMapper.map(it.user)
        // Null topics map to an empty list.
        val topics = it.topics?.let { KeyValueMapper.map(it) } ?: emptyList()
        val post = it.post
        val courseInfo = it.courseInfo
        // Shared fields are filled here; placeholders such as the empty name and zero counts stay
        // unless a branch below overwrites them.
        val baseItem = SquareItem.FooterItem(it.id, "", null, it.content, emptyList(), 0, null, null, null, 0,
            user, it.commentCount, it.shareCount, it.likeCount, it.createTime, topics)
        // type 1 carries a post, type 5 carries course info
        return if (it.type == 1 && post != null) {
            val refApkInfo = post.apkInfo?.let { ImageViewExt.map(it) }
            // Only the first post image is mapped; imgCount still holds the full count, so three
            // images give one image with imgCount 3.
            val image = post.images.firstOrNull()?.let { MediaInfoMapper.map(it) }
            baseItem.copy(images = image, imgCount = post.images.size, refApkInfo = refApkInfo)
        } else if (it.type == 5 && courseInfo != null) {
            val refApkInfo = courseInfo.apkInfo?.let { ImageViewExt.map(it) }
            val coverImage = courseInfo.cover?.let { MediaInfoMapper.map(it) }
            baseItem.copy(images = coverImage, refApkInfo = refApkInfo, name = courseInfo.name,
                tags = courseInfo.tags, level = courseInfo.level, imgCount = courseInfo.count)
        } else {
            // Any other type, or type 1 without a post or type 5 without course info, becomes
            // EmptyItem and drops the user and counts.
            SquareItem.EmptyItem
        }
    }

    override fun loadApkCommunityList(
        pagingParam: PagingRequest<SquareItem>,
        apkId: String,
        publishTime: String?,
        filter: String?
    ): Flow<PagingResult<SquareItem>> = flowPagingOfPageDefaults(pagingParam,
        { toSquareItem(it) }
    ) { pageParam ->
        getApi().getApkCommunityList(pageParam, apkId, publishTime, filter)
    }

    override fun loadApkCommunityInfo(apkId: String): Flow<ApkCommunityInfo> = requestDefaults(
        { CommunityInfoMapper.convert(it) }
    ) {
        getApi().getApkCommunityInfo(apkId)
    }


}
