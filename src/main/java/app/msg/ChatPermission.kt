/*
 * Holds a chat's permission flags, with a code-and-message pair for each of apk, image and video
 * sending.
 */
package app.msg

data class ChatPermission(
    val canRevoke: Boolean,
    val canChat: Boolean,
    val sendApkPermission: PermissionInfo,
    val sendImagePermission: PermissionInfo,
    val sendVideoPermission: PermissionInfo,
) {

    data class PermissionInfo(
        val code: Int,
        val message: String
    )
}
