package record

/** An app a user played, and when they last did. */
data class PlayRecord(val apkInfo: RecordApk, val time: Long)

/** The app of a play or download record. */
data class RecordApk(val id: String, val label: String, val iconUrl: String, val pkgName: String)
