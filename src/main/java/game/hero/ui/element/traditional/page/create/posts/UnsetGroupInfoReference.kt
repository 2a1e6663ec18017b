/*
 * Zero-argument function reference bound to one CreatePostsPresenter, so each invocation calls
 * unsetGroupInfo on that same presenter.
 */
package game.hero.ui.element.traditional.page.create.posts

import game.hero.ui.holder.impl.create.posts.CreatePostsPresenter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and signature strings are built from the unsetGroupInfo reference, so renaming the
 * method keeps both in step.
 */
internal class UnsetGroupInfoReference(any: CreatePostsPresenter) :
    FunctionReferenceImpl(
        0,
        any,
        CreatePostsPresenter::class.java,
        CreatePostsPresenter::unsetGroupInfo.name,
        "${CreatePostsPresenter::unsetGroupInfo.name}()V",
        0
    ), () -> Unit {
    override fun invoke(): Unit = (receiver as CreatePostsPresenter).unsetGroupInfo()

}
