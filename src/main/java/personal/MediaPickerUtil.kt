package personal

import android.app.Activity
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.ixmerex.apksure.ui.view.pictureselector.GlideEngine

/** Opens PictureSelector's gallery on images only, or on all media when [imageOnly] is false. */
object MediaPickerUtil {
    fun configPictureSelector(activity: Activity, imageOnly: Boolean): PictureSelectionModel =
        PictureSelector.create(activity).openGallery(if (imageOnly) PictureMimeType.ofImage() else PictureMimeType.ofAll())
            .imageEngine(GlideEngine.createGlideEngine())
}
