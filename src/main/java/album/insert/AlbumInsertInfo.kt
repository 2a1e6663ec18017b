package album.insert

/** One of the user's albums as the insert page shows it: its apps' icons and count. */
data class AlbumInsertInfo(
    val albumId: String,
    val iconList: List<String>,
    val count: Int,
    val title: String,
)
