package album

/** An app's state in an album: listed, or why it is not. */
enum class AlbumApkStatus { Normal, Banned, Verifying, UnPass }
