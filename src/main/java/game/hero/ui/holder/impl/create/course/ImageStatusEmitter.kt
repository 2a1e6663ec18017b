/*
 * Turns a batch of image upload states into status commands for the local image items that
 * reference those images. Each command goes to the view model's image status channel, grouped by
 * image in input order.
 */
package game.hero.ui.holder.impl.create.course

import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.data.entity.uload.image.ImageState
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.ui.holder.impl.create.course.CreateCourseVM.JsCommand

// Maps the upload status of each image onto the local image items that show it
suspend fun CreateCourseVM.emitImageStatuses(images: List<ImageState>) {
    val imgIds = images.map { it.id }
    // Only local image items whose imageId appears among the given states can receive a command.
    val uloads = items.filterIsInstance<CreateCourseItem.LocalImg>().filter { imgIds.contains(it.imageId) }
    val notifies = images
        .flatMap { ips ->
            uloads
                .filter { it.imageId == ips.id }
                .mapNotNull {
                    // Builds one command per matching item. If two items share image "a" and it
                    // reports Working(3, 10), two Working commands are built, one per item id.
                    when (val status = ips.status) {
                        // Await and Unknown produce no command for that item.
                        ImageUloadStatus.Await -> null
                        is ImageUloadStatus.Fail -> JsCommand.ImageStatusCommand.Fail(it.id)
                        is ImageUloadStatus.Success -> JsCommand.ImageStatusCommand.Success(it.id)
                        ImageUloadStatus.Unknown -> null
                        is ImageUloadStatus.Working -> JsCommand.ImageStatusCommand.Working(it.id, status.curSize, status.totalSize)
                    }
                }
        }

    // Emits one by one, so a suspending emit holds back the remaining commands.
    notifies.forEach { imageStatusChannel.emit(it) }
}
