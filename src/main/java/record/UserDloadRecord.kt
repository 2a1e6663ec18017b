package record

/** One download of an app by a user, and when. */
data class UserDloadRecord(val id: String, val apkInfo: RecordApk, val time: Long)
