/*
 * Acts as a bound reference to plusImage on one presenter, taking one argument. Invoking it with a
 * Uri calls plusImage on that same presenter.
 */
package game.hero.ui.element.traditional.page.create.comment

import android.net.Uri
import game.hero.ui.holder.impl.create.comment.CreateCommentPresenter
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlusImageReference(
    presenter: CreateCommentPresenter
) : FunctionReferenceImpl(1, presenter, CreateCommentPresenter::class.java, "plusImage", "plusImage(Landroid/net/Uri;)V", 0), Function1<Uri,Unit> {
    override fun invoke(it: Uri) {
        (receiver as CreateCommentPresenter).plusImage(it)
    }
}
