package chat.home.items

import android.content.Context

object EmoticonPathLoader {
    suspend fun load(context: Context): List<String> {
        // A null listing becomes an empty list; each file name gets the asset URI prefix.
        return context.assets.list("emoticons/1")?.map { "file:///android_asset/emoticons/1/$it" }.orEmpty()
    }
}
