package app.apk

/** Which detail page an app opens: MediaTypeMapper reads it from the API's app type (0, 1, other). */
enum class ApkDetailType { Zero, One, Other }
