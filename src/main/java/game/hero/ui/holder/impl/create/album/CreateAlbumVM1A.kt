package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.uload.image.ImageState

/**
 * Copies the url of the received image state into the upload of a local image.
 */
internal class CreateAlbumVM1A(
  private val vm: CreateAlbumVM
) : suspend (ImageState) -> Unit {

  override suspend fun invoke(item: ImageState) {
    vm.setState {
      copy(
        imageInfo = when (val img = imageInfo) {
          is CreateImageInfo.LocalImg -> {
            // Only the url changes; the other upload fields are copied over.
            img.withUpload(img.upload.copy(url = item.url))
          }
          is CreateImageInfo.RemoteImg -> imageInfo
          null -> null
        }
      )
    }
  }
}
