/*
 * Describes an image by its path, width, height and sourceInt value.
 */
package app.media

interface ImageInfo {
    val path: String
    val width: Int
    val height: Int
    val sourceInt: Int
}
