package game.hero.data.entity.posts.reply

/** How a post's replies are sorted; value is the comment page's "sort". */
enum class PostsDetailReplyType(val value: String) {
    HotType("hot"),
    NewType("new"),
}
