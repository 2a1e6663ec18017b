package game.hero.ui.element.traditional.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import game.hero.common.ImageFileHelper

class ActivityResultContracts {
    class PickImage : ActivityResultContract<Unit, Uri?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(Intent.ACTION_PICK)
                .setType("image/jpeg,image/png,image/gif")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK) {
                // Null when cancelled or when nothing was picked.
                intent?.data
            } else null
        }
    }

    class TakePhoto() : ActivityResultContract<Fragment, Uri?>() {
        companion object {
            /**
             * The camera writes to EXTRA_OUTPUT and returns no URI, so the target is kept here until
             * parseResult; kept outside the instance, as a host recreated while the camera is open
             * (a rotation) hands the result to a new contract instance.
             */
            private var outputUri: Uri? = null
        }
        override fun createIntent(context: Context, input: Fragment): Intent {
            outputUri = ImageFileHelper.createImageUri(input.context)
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK) {
                outputUri
            } else null
        }
    }

    class CropImage() : ActivityResultContract<CropImage.CropImageConfig, Uri?>() {
        companion object {
            /**
             * Remembered only as a fallback for when the result intent carries no data; kept
             * outside the instance, as a host recreated while the crop screen is open hands the
             * result to a new contract instance.
             */
            private var outputUri: Uri? = null
        }
        override fun createIntent(context: Context, input: CropImageConfig): Intent {
            outputUri = input.dstUri
            return Intent("com.android.camera.action.CROP")
                .setDataAndType(input.srcUri, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", input.aspectX)
                .putExtra("aspectY", input.aspectY)
                .putExtra("outputX", input.outputX)
                .putExtra("outputY", input.outputY)
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
                .putExtra(MediaStore.EXTRA_OUTPUT, input.dstUri)
                .putExtra("noFaceDetection", true)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            if (resultCode != Activity.RESULT_OK) return null
            // Some crop activities report the saved image in the result data; that wins, otherwise
            // the requested destination is assumed.
            intent?.data?.also { return it }
            return outputUri
        }

        data class CropImageConfig(
            val fragment: Fragment,
            val srcUri: Uri,
            val dstUri: Uri,
            val aspectX: Int,
            val aspectY: Int,
            val outputX: Int,
            val outputY: Int
        )
    }
}
