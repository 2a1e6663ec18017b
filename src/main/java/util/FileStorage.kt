package util

import com.blankj.utilcode.util.PathUtils
import java.io.File

/** Where the app keeps its files: apkDir holds a folder per package (its obb files). */
object FileStorage {
    fun apkDir(): File = File(PathUtils.getExternalAppFilesPath(), "apk")
}
