/*
 * Zero-argument function reference bound to one CreatePostsFragment, so each invocation calls
 * selectMedia on that same fragment.
 */
package game.hero.ui.element.traditional.page.create.posts

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SelectMediaReference(any: CreatePostsFragment) :
    FunctionReferenceImpl(
        0,
        any,
        CreatePostsFragment::class.java,
        CreatePostsFragment::selectMedia.name,
        "selectMedia()V",
        0
    ), () -> Unit {
    /**
     * The receiver is the fragment passed to the constructor, so this cast always matches.
     */
    override fun invoke(): Unit = (receiver as CreatePostsFragment).selectMedia()
}
