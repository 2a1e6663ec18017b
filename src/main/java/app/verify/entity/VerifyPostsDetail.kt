/*
 * A post's review page data: type and activity options, the review log, and selectedList, empty
 * unless given; each log entry carries its reviewer, verdict and reason.
 */
package app.verify.entity

import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.user.simple.SimpleUserInfo

data class VerifyPostsDetail(val type: List<KeyValue>, val activity: List<KeyValue>, val log: List<VerifyPostsLog>, val selectedList: List<KeyValue> = emptyList())

data class VerifyPostsLog(val id: String, val user: SimpleUserInfo, val status: ReviewStatus, val reason: String, val type: List<KeyValue>)
