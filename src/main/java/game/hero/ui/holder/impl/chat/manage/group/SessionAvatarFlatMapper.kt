package game.hero.ui.holder.impl.chat.manage.group

import kotlinx.coroutines.flow.Flow
import result.UploadResult

// Maps an uploaded image to the flow that applies it as the session's avatar.
internal class SessionAvatarFlatMapper(
        private val vm: ManageGroupVM,
        private val sessionId: String
    ) : (UploadResult.Success) -> Flow<*> {

        /**
         * Passes the session ID first, then the uploaded URL and path, taken from the same upload
         * result.
         */
        override fun invoke(uploadSuccess: UploadResult.Success): Flow<*> {
            return vm.chatRepo.updateSessionAvatar(
                sessionId,
                uploadSuccess.url(),
                uploadSuccess.path()
            )
        }
    }
