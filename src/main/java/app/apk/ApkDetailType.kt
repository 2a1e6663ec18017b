package app.apk

/** Which detail page an app opens: MediaTypeMapper reads it from the API's app type (0 official, 1 player, other: none). */
enum class ApkDetailType { Official, Player, Other }
