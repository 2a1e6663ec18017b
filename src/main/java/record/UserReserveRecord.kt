package record

/** An app the user reserved: its publish time (0 while unknown), how many reserved it, and whether it can be had yet. */
data class UserReserveRecord(
    val apkId: String, val label: String, val icon: String, val pkgName: String,
    val reserveCount: Int, val publishTime: Long, val isAvailable: Boolean, val versionCode: Long = 0,
)
