package game.hero.ui.holder.impl.chat.manage.group

import org.koin.core.scope.Scope
import upload.ApkUploadService

// Lazily resolves the upload service from this Koin scope.
internal fun Scope.injectApkUpload(): Lazy<ApkUploadService> = inject()
