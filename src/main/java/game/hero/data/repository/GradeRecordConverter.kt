/*
 * Private alias for a function type that maps a RespGradeTodayRecord list to a GradeRecordItem
 * list.
 */
package game.hero.data.repository

import game.hero.data.network.entity.grade.RespGradeTodayRecord
import l2.GradeRecordItem

private typealias GradeRecordConverter = (List<RespGradeTodayRecord>) -> List<GradeRecordItem>
