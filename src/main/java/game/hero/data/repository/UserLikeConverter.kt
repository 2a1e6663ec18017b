/*
 * Private alias for a function converting a non-null RespUserLikeRecord into a UserLike.
 */
package game.hero.data.repository

import d3.UserLike
import game.hero.data.network.entity.resp.RespUserLikeRecord

private typealias UserLikeConverter = (RespUserLikeRecord) -> UserLike
