package navigation

import app.network.api.ApkApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** Following an app likes it on the server (type 1 = app). */
object FollowNavigator {
    fun follow(apkId: String) = like(apkId, 1)

    internal fun like(apkId: String, status: Int) {
        val api: ApkApi = GlobalContext.get().get()
        CoroutineScope(Dispatchers.IO).launch { runCatching { api.likeApk(apkId, 1, status) } }
    }
}
