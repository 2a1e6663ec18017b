/*
 * Zero-argument function reference bound to one CreatePostsPresenter, so each invocation calls
 * unsetApkInfo on that same presenter.
 */
package game.hero.ui.element.traditional.page.create.posts

import game.hero.ui.holder.impl.create.posts.CreatePostsPresenter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and signature strings are built from the unsetApkInfo reference, so renaming the method
 * keeps them in step.
 */
internal class UnsetApkInfoReference(any: CreatePostsPresenter) :
    FunctionReferenceImpl(
        0,
        any,
        CreatePostsPresenter::class.java,
        CreatePostsPresenter::unsetApkInfo.name,
        "${CreatePostsPresenter::unsetApkInfo.name}()V",
        0
    ), () -> Unit {
    override fun invoke(): Unit = (receiver as CreatePostsPresenter).unsetApkInfo()

}
