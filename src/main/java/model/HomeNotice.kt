package model

/** The home notice board. */
data class HomeNotice(
    val position: Int,
    val boardId: String,
    val boardType: Int,
    val content: String,
)
