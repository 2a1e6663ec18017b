package personal

import android.app.Activity
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

/** Opens PictureSelector's gallery on images only, or on all media when [imageOnly] is false. */
object MediaPickerUtil {
    fun configPictureSelector(activity: Activity, imageOnly: Boolean): PictureSelectionModel =
        PictureSelector.create(activity).openGallery(if (imageOnly) PictureMimeType.ofImage() else PictureMimeType.ofAll())
}
