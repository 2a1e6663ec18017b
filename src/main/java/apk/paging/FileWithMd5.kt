/*
 * Pairs a local file with its MD5 string, as used by ApkCollectResult.
 */
package apk.paging

import java.io.File

data class FileWithMd5(
    val file: File,
    val md5: String
)
