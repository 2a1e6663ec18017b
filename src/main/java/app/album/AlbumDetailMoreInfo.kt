/*
 * Carries three boolean flags for what the user may do: delete one, delete all, or edit.
 */
package app.album

data class AlbumDetailMoreInfo(
    val canDelete: Boolean,
    val canDeleteAll: Boolean,
    val canEdit: Boolean
)
