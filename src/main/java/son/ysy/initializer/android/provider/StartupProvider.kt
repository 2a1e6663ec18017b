/*
 * Every data method answers with null or 0, so a client gets no cursor, type or uri, and no rows
 * change.
 */
package son.ysy.initializer.android.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Holds the initializers in its manifest meta-data, read by AppInitializer; it serves no data.
 */
class StartupProvider : ContentProvider() {
    /**
     * Returning true tells the system the provider loaded; it does no work of its own at start.
     */
    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
