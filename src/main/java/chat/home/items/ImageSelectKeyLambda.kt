/*
 * Keys each selected upload by its id.
 */
package chat.home.items

import game.hero.data.entity.uload.image.ImageSelectUload

internal object ImageSelectKeyLambda : (ImageSelectUload) -> Any {
    override fun invoke(it: ImageSelectUload): Any = it.id()
}
