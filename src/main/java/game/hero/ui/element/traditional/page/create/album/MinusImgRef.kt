/*
 * Wraps an AlbumImageWorker as a zero-argument callable whose invoke calls minusImg on the
 * receiver stored by FunctionReference.
 */
package game.hero.ui.element.traditional.page.create.album

import viewmodel.AlbumImageWorker
import kotlin.jvm.internal.FunctionReference

internal class MinusImgRef(receiver: AlbumImageWorker) : FunctionReference(0, receiver, AlbumImageWorker::class.java, "minusImg", "minusImg()V", 0), Function0<Unit> {
  override fun invoke() {
    callMinusImg()
  }

  fun callMinusImg() {
    return (receiver as AlbumImageWorker).minusImg()
  }
}
