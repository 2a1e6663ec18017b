package notice

/** A notice on top of the square's recommend list, and where a tap on it leads. */
data class Notice(val uid: String, val text: String, val body: NoticeAction)

sealed class NoticeAction {
    object None : NoticeAction()
    data class Web(val link: String) : NoticeAction()
    data class ApkDetail(val gameId: String) : NoticeAction()
    data class PostsDetail(val postId: String) : NoticeAction()
    data class Chat(val chatToUserId: String, val chatIdAlias: String) : NoticeAction()
}
