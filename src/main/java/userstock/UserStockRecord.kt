package userstock

import game.hero.data.entity.user.UserStockApkStatus

/** An app a user brought to the store (GET /v2/user/recruitList): the app, its review and whether it came new (Short) or as an update (Long). */
data class UserStockRecord(val id: String, val apkInfo: Apk, val status: UserStockApkStatus, val type: Type) {
    data class Apk(val id: String, val label: String, val icon: String, val packageName: String, val versionCode: Long)
    enum class Type { Short, Long }
}
