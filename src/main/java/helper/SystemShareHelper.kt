package helper

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/** Hands a text to the system's share sheet. */
object SystemShareHelper {
    /** False when no app can take the text. */
    fun shareText(text: String): Boolean {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, null)
        if (chooser.resolveActivity(Utils.getApp().packageManager) == null) return false
        ActivityUtils.startActivity(chooser)
        return true
    }
}
