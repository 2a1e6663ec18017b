/*
 * Holds a collected APK file plus its other files, each paired with an MD5.
 */
package apk.paging

data class ApkCollectResult(
    val apkFile: FileWithMd5,                   //APK文件
    val otherFileList: List<FileWithMd5>,
)
