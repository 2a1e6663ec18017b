/*
 * Holds one post as a DiffItem, with its author, text, optional video, image, apk and group data,
 * topics and counters, all keyed by postsId.
 */
package app.posts

import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.data.entity.user.simple.SimpleUserInfo

import common.diff.DiffItem

data class PostsItemInfo(
	val postsId: String,
	val authorInfo: SimpleUserInfo,
	val title: String?,
	val content: String,
	val videoInfo: OssVideoInfo?,
	val imageInfo: OssImageInfo?,
	val imageCount: Int,
	val apkInfo: SimpleApkInfo10?,
	val apkIconList: List<String>?,
	val apkCount: Int,
	val groupInfo: PostsGroupInfo?,
	val topicList: List<KeyValue>,
	val watchCount: Int,
	val replyCount: Int,
	val likeCount: Int,
	val createTime: Long,
) : DiffItem
{
	// Returns postsId, the same value uniqueId returns, so both properties identify the post by
	// one key.
	val last: String
		get() = postsId

	override val uniqueId: String
		get() = postsId
}
