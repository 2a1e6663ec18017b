/*
 * Closed set of four group tags, each a singleton carrying no data.
 */
package app.msg

sealed class GroupTag {

    object Official : GroupTag()

    object Verified : GroupTag()

    object Featured : GroupTag()

    object Pinned : GroupTag()
}
