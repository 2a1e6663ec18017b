package gc

/** What the viewer may do with a reply; with no answer from the server it may reply and report. */
data class ReplyPermission(
    val canDelete: Boolean = false,
    val canReply: Boolean = true,
    val canReport: Boolean = true,
    val canTop: Boolean = false,
    val canPass: Boolean = false,
    val canRefuse: Boolean = false,
    val canGreat: Boolean = false,
)
