/*
 * Pairs a media kind with an integer size limit for media selection.
 */
package app.media2

data class MediaSelectInfo(
    val mediaType: MediaType,
    val maxSize: Int,
)
