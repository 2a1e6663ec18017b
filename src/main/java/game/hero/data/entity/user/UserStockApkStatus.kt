package game.hero.data.entity.user

/** The review of a stock record, with the time of its last change (ms). */
sealed class UserStockApkStatus {
    abstract val time: Long

    data class Verifying(override val time: Long) : UserStockApkStatus()
    data class Pass(override val time: Long, val count: Int) : UserStockApkStatus()
    data class Refuse(override val time: Long, val reason: String) : UserStockApkStatus()
}
