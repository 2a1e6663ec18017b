/*
 * Wraps an AlbumImageWorker as a one-argument String function, and invoke passes the string to
 * updateDesc on the receiver held by FunctionReference.
 */
package game.hero.ui.element.traditional.page.create.album

import viewmodel.AlbumImageWorker
import kotlin.jvm.internal.FunctionReference

internal class UpdateDescRef(receiver: AlbumImageWorker) : FunctionReference(1, receiver, AlbumImageWorker::class.java, "updateDesc", "updateDesc(Ljava/lang/String;)V", 0), Function1<String, Unit> {
  override fun invoke(p1: String) {
    callUpdateDesc(p1)
  }

  fun callUpdateDesc(s: String) {
    return (receiver as AlbumImageWorker).updateDesc(s)
  }
}
