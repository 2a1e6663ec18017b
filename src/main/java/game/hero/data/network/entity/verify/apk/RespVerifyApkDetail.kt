package game.hero.data.network.entity.verify.apk

/** An API answer; it holds the fields that the code in the build reads or sends. */
data class RespVerifyApkDetail(val id: String, val status: Int)
