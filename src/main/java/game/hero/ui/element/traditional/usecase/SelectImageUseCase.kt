/*
 * Lets a Fragment get an image from the gallery or the camera, optionally crop it, copy it into an
 * app file and pass that file's Uri to successCallback. The three activity-result launchers are
 * registered while the object is constructed, so it must be built before the fragment is created.
 * A request starts at showDialog or pickImage and returns through a launcher callback into
 * handleImage. handleImage checks the extension, then either launches the crop screen, whose
 * result onCropped copies before deleting the source, or copies the image directly.
 */
package game.hero.ui.element.traditional.usecase

import android.content.ContentResolver
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import game.hero.common.ImageFileHelper
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.contracts.ActivityResultContracts
import game.hero.ui.element.traditional.page.dialog.select_image.SelectImageDialog
import game.hero.ui.element.traditional.page.dialog.select_image.SelectImageOption
import java.io.FileOutputStream

/**
 * 选择图片组件，可复用代码
 */
class SelectImageUseCase(private val fragment: Fragment,
                         private val needCrop: Boolean,
                         private val outputX: Int,
                         private val outputY: Int,
                         private val aspectX: Int,
                         private val aspectY: Int,
                         private val successCallback: (Uri) -> Unit) :
    DefaultLifecycleObserver {

    init {
        fragment.lifecycle.addObserver(this)
    }

    /**
     * Builds a use case with no cropping; the zero sizes and aspects are only read when needCrop
     * is true.
     */
    constructor(fragment: Fragment, success: (Uri) -> Unit) : this(fragment, false, 0, 0, 0, 0, success)

    private fun onCropped(uri: Uri?) {
        // A null Uri means the crop gave no result, so nothing is copied, deleted or reported.
        if (uri == null) return

        // A failure to open the cropped image is treated as no result
        val tempFile = try {
            fragment.context?.contentResolver?.openInputStream(
                uri
            )
        } catch (e: Exception) {
            null
        }?.use { input ->
            val application = fragment.activity?.application ?: return@use null
            ImageFileHelper.createCropFile(
                application,
                uri
            )?.apply {
                createNewFile()
                FileOutputStream(this).use { fos ->
                    input.copyTo(fos)
                }
            }
        }

        //裁剪完后删除本身uri对应的图片，保留剪切后的图片
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            UriUtils.uri2File(uri).delete()
        } else {
            fragment.context?.contentResolver?.delete(uri, null, null)
        }

        // The callback receives the copied file, never the cropped Uri itself.
        tempFile?.let { file ->
            successCallback(Uri.fromFile(file))
        }
    }


    private fun handleImage(uri: Uri?) {
        if (uri == null) return
        val application = fragment.activity?.application ?: return
        val extName = ImageFileHelper.getExtension(application, uri)

        // Only these exact strings pass; for example "webp" shows the not-supported message with
        // the extension and stops.
        if (extName !in arrayOf("jpeg", "jpg", "png", "gif")) {
            ToastUtils.U(R.string.string_image_not_support, extName)
            return
        }

        if (needCrop) {
            // The crop result arrives later through cropLauncher; a null output Uri ends the
            // request silently.
            val outputFile = ImageFileHelper.createCropOutputUri(fragment.context) ?: return
            cropLauncher.launch(
                ActivityResultContracts.CropImage.CropImageConfig(fragment,
                    uri,
                    outputFile,
                    aspectX,
                    aspectY,
                    outputX,
                    outputY
                )
            )
        } else {
            val outputFile = ImageFileHelper.createImageFile(extName)
            application.contentResolver
                .openInputStream(uri)?.use { inputStream ->
                    outputFile.createNewFile()
                    FileOutputStream(outputFile).use { fos ->
                        inputStream.copyTo(fos)
                    }
                }
            // An empty file, for example when openInputStream returned null and nothing was
            // copied, is not reported.
            if (outputFile.length() > 0) {
                successCallback(Uri.fromFile(outputFile))
            }
        }
    }

    /**
     * Registered during construction because the activity-result API requires registration before
     * the fragment is created.
     */
    private val cropLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.CropImage()) {
            onCropped(it)
        }

    /**
     * A camera result goes through the same extension check and optional crop as a gallery pick.
     */
    private val takePhotoLauncher = fragment.registerForActivityResult(ActivityResultContracts.TakePhoto()) {
        onTakePhotoResult(it)
    }

    private fun onTakePhotoResult(uri: Uri?) {
        if (uri != null) {
            handleImage(uri)
        }
    }

    private val pickImageLauncher = fragment.registerForActivityResult(ActivityResultContracts.PickImage()) {
        onPickSelect(it)
    }

    private fun onPickSelect(uri: Uri?) {
        handleImage(uri)
    }

    /**
     * Built lazily on the first showDialog; only the Gallery and Camera options start a launcher.
     */
    private val dialog by lazy {
        SelectImageDialog(fragment) {
            if (it == SelectImageOption.Gallery) {
                pickImageLauncher.launch(Unit)
            } else if (it == SelectImageOption.Camera) {
                takePhotoLauncher.launch(fragment)
            }
        }
    }

    fun showDialog() {
        dialog.show()
    }

    fun pickImage() {
        pickImageLauncher.launch(Unit)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
