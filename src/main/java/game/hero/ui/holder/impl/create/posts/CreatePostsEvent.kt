package game.hero.ui.holder.impl.create.posts

/** One-off prompts of the create-posts page: media still uploading when publishing. */
sealed class CreatePostsEvent {
    object ImageTip : CreatePostsEvent()
    object VideoTip : CreatePostsEvent()
}
