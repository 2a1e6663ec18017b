package entity

/** An app as a row of the app verify queue shows it. */
data class IndexVerifyInfo(
    val id: String,
    val icon: String,
    val label: String,
    val packageName: String,
    val size: Long,
    val versionName: String,
)
