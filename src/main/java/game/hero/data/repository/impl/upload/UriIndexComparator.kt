/*
 * Orders UploadImage entries by where their uri first appears in the given list.
 */
package game.hero.data.repository.impl.upload

import android.net.Uri
import model.UploadImage

internal class UriIndexComparator(
    private val uris: List<Uri>
) : Comparator<UploadImage> {
    /**
     * A uri absent from the list gets index -1 and sorts first.
     */
    override fun compare(o1: UploadImage, o2: UploadImage): Int =
        uris.indexOf(
            element = o1.uri
        ).compareTo(
            other = uris.indexOf(
                element = o2.uri
            )
        )
}
