/*
 * A data class implementation of ImageInfo, giving it equals, hashCode and copy.
 */
package app.media

data class UploadImageInfo(
    override val path: String,
    override val width: Int,
    override val height: Int,
    override val sourceInt: Int,
) : ImageInfo
