package navigation

import app.network.api.ApkApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** Following an app likes it on the server (type 1 = app); [changed] tells the id of each app whose like the server took. */
object FollowNavigator {
    val changed = MutableSharedFlow<String>(extraBufferCapacity = 16)

    fun follow(apkId: String) = like(apkId, 1)

    internal fun like(apkId: String, status: Int) {
        val api: ApkApi = GlobalContext.get().get()
        CoroutineScope(Dispatchers.IO).launch { runCatching { api.likeApk(apkId, 1, status) }.onSuccess { changed.emit(apkId) } }
    }
}
