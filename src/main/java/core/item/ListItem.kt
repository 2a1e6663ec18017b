package core.item

import app.install.InstallState

/**
 * One row of a list that shows an app button: the row's data and the button state it shows.
 * data()/status() are the accessor forms some callers use.
 */
data class ListItem<T>(val data: T, val status: InstallState) {
    fun data(): T = data

    fun status(): InstallState = status
}
