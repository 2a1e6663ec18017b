/*
 * Aspect-ratio modifiers built from an integer width and height, an OssImageInfo's dimensions, or
 * a Size; each divides width by height and passes the result to Compose's aspectRatio.
 */
package ui.clickable.modifier

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import game.hero.data.entity.media.OssImageInfo

//方便使用的比例相关
fun Modifier.aspectRatioOf(width: Int, height: Int, matchHeightConstraintsFirst: Boolean = false): Modifier {
    // The 1.0f factor makes the division floating point: 16 and 9 give about 1.78, not 1.
    return aspectRatio(width * 1.0f / height, matchHeightConstraintsFirst)
}
fun Modifier.aspectRatioOfImage(imageInfo: OssImageInfo, matchHeightConstraintsFirst: Boolean = false): Modifier {
    return aspectRatioOf(imageInfo.width, imageInfo.height, matchHeightConstraintsFirst)
}
fun Modifier.aspectRatio(size: Size, matchHeightConstraintsFirst: Boolean = false): Modifier {
    return aspectRatio(size.width / size.height, matchHeightConstraintsFirst)
}
