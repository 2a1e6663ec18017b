package repository

import kotlinx.coroutines.flow.Flow
import user.UserInfo

/** The signed-in user's own data: reloading it and changing the profile. */
interface UserRepository {

    /** Reloads the signed-in user from the server and keeps it as the shared user (AppState). */
    fun loadMineInfo(): Flow<UserInfo>

    fun updateNick(nick: String): Flow<Unit>

    fun updateSignature(signature: String): Flow<Unit>

    fun updateHidePlay(hidePlay: Boolean): Flow<Unit>

    /** Sets the avatar to an uploaded image's URL. */
    fun updateAvatar(url: String): Flow<Unit>
}
