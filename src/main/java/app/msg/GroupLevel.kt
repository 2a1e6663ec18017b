/*
 * Closed set of three member ranks in a group: owner, admin and member.
 */
package app.msg

sealed class GroupLevel {
    object Owner : GroupLevel()
    object Admin : GroupLevel()
    object Member : GroupLevel()
}
