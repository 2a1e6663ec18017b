package model

/** The bans to set on a user, each a duration choice; null leaves that ban as it is. */
data class UserManageSettings(
    val chat: Int? = null,
    val square: Int? = null,
    val upload: Int? = null,
    val download: Int? = null,
)
