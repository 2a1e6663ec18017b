/*
 * Plain response model for a user's id, nickname, avatar URL, grade medal and optional medal list.
 */
package app.account.model

import game.hero.data.network.entity.user.RespUserMedal

data class RespSimpleUserInfo(
    //用户id
    val id: String,
    //昵称
    val nick: String,
    //头像地址
    val avatarUrl: String,
    //用户奖章
    val gradeMedal: RespUserMedal?,
    val medalList: List<RespUserMedal>?
)
