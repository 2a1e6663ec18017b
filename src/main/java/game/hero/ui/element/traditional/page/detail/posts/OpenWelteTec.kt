package game.hero.ui.element.traditional.page.detail.posts

import app.launch.WelteTecNavigator

// Opens the personal page of the author of the loaded post, if any.
internal suspend fun PostsDetailFragment.openWelteTec() {
    val state = postsDetailViewModel.awaitState()
    // Does nothing when the detail, its header or its user info is null.
    state.loadDetailAsync()?.header?.userInfo?.apply {
        WelteTecNavigator.openWelteTec(userId)
    }
}
