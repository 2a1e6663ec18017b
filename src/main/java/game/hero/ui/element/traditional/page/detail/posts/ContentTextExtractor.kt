package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState

// Nick of the posts author, or null while the detail is not loaded
internal val contentTextExtractor: (PostsDetailState) -> String? = {
    it.loadDetailAsync()?.header?.user?.nick
}
