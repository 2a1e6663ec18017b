/*
 * Holds the descriptive fields of one APK file as an immutable value.
 */
package app.install

data class ApkFileInfo(
    val fileName: String,
    private val filePath: String,
    val size: Long,
    val isDefault: Boolean,
    val md5: String,
    val type: String,
    val host: String,
    val path: String,
    val source: Int
) {

    /**
     * Prints every field, private filePath included, under the label ApkUploadFileInfo.
     */
    override fun toString(): String {
        return "ApkUploadFileInfo(fileName=$fileName, filePath=$filePath, size=$size, isDefault=$isDefault, md5=$md5, type=$type, host=$host, path=$path, source=$source)"
    }

}
