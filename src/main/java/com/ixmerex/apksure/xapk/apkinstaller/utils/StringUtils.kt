/*
 * Stateless helpers that load a string array from resources, render HTML text across Android
 * versions, parse integers without throwing, and cut a path down to its parent directory.
 */
package com.ixmerex.apksure.xapk.apkinstaller.utils

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import java.io.File

object StringUtils {

    fun getStringArray(mContext: Context, stringId: Int): Array<String> {

        return mContext.resources.getStringArray(stringId)
    }

    fun fromHtml(source: String): CharSequence {
        var transformed: CharSequence = source
        // An empty source skips HTML parsing and is returned as given.
        if (!TextUtils.isEmpty(source)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                transformed =
                    Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
            } else {
                transformed = Html.fromHtml(source)
            }
        }
        return transformed
    }

    fun parseInt(num: String): Int? {
        // Non-numeric or out-of-range text, such as "abc" or "99999999999", gives null instead of
        // an exception.
        return try {
            Integer.parseInt(num)
        } catch (e: Exception) {
            null
        }
    }

    fun getParentDirPath(fileOrDirPath: String): String {
        val dirEndIndex: Int
        // Skip a trailing separator so a directory path yields its parent
        if (fileOrDirPath.endsWith(File.separator)) {
            // For "/a/b/" the search starts at index 3, finds the separator at 2, and yields "/a".
            dirEndIndex = fileOrDirPath.lastIndexOf(File.separatorChar, fileOrDirPath.length - 2)
        } else {
            dirEndIndex = fileOrDirPath.lastIndexOf(File.separatorChar, fileOrDirPath.length - 1)
        }

        // With no separator in range, dirEndIndex is -1 and substring throws
        // StringIndexOutOfBoundsException.
        return fileOrDirPath.substring(0, dirEndIndex)
    }
}
