/*
 * Maps a numeric group role to GroupLevel: 1 is Member, 2 is Owner, and any other number is Admin.
 */
package app.chat.mapper

import app.core.BaseMapper
import app.msg.GroupLevel

object GroupRoleMapper : BaseMapper<Any, GroupLevel>() {
    override fun convert(resp: Any): GroupLevel {
        val role = (resp as Number).toInt()
        return toRole(role)
    }

    private fun toRole(role: Int): GroupLevel = when (role) {
        1 -> GroupLevel.Member
        2 -> GroupLevel.Owner
        else -> GroupLevel.Admin
    }
}
