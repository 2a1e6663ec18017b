package upload

import app.install.InstallState
import localapp.LocalAppInfoEntity

/** An installed app in the upload list: its local record, its upload state, and whether picking it uploads its files (false: shared by package). */
data class LocalUploadItem(val apk: LocalAppInfoEntity, val status: InstallState, val needUpload: Boolean)
