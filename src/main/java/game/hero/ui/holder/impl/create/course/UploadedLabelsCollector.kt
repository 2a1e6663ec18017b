/*
 * Removes from the uploading ids every image whose status reports finished. Ids of images that
 * have not finished stay in the list.
 */
package game.hero.ui.holder.impl.create.course

import game.hero.data.entity.uload.image.ImageState

suspend fun CreateCourseVM.collectUploadedLabels(images: List<ImageState>) {
    images
        .filter { it.status.isFinished() }
        .map { it.id }
        .let { setState(RemoveUploadedLabels(it)) }
}
