package files

import com.blankj.utilcode.util.PathUtils
import java.io.File

/** Temporary files in the app's cache folder. */
class TempFiles private constructor() {
    fun createTempFile(extension: String): File =
        File.createTempFile("tmp", ".$extension", File(PathUtils.getInternalAppCachePath()))

    companion object {
        val instance = TempFiles()
    }
}
