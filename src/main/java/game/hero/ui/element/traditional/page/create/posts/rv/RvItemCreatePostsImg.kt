package game.hero.ui.element.traditional.page.create.posts.rv

import android.content.Context

/** The image item of the create-posts selection list (PostsImgModel's view). */
class RvItemCreatePostsImg(context: Context) : RvItemCreatePostsGrid(context)
