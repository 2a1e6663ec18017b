package userlike

/** An app the user liked: the app, its like count, when it was liked, and whether it can still be had. */
data class UserLikeRecord(val id: String, val apkInfo: Apk, val likeCount: Int, val time: Long, val enabled: Boolean) {
    data class Apk(val apkId: String, val name: String, val icon: String, val packageName: String, val versionCode: Long)
}
