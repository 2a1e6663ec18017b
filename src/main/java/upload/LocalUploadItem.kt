package upload

import app.install.InstallState
import localapp.LocalAppInfoEntity

/** An installed app in the upload list: its local record, its upload state, whether picking it uploads its files (false: shared by package), and whether it is a channel's or a banned app (its row then tells so instead of a button; nothing marks an app so yet). */
data class LocalUploadItem(val apk: LocalAppInfoEntity, val status: InstallState, val needUpload: Boolean, val isChannel: Boolean = false, val isBanned: Boolean = false)
