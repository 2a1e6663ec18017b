/*
 * Moshi decodes the level answer into three parts: the user's current Level, a list of Task rows
 * and the LevelItem table of all levels. The nested classes share no state; each one is a plain
 * holder filled from its own JSON object.
 */
package game.hero.data.network.entity.grade

import com.squareup.moshi.Json

/** The user's level (/v2/user/levelInfo): where they stand, today's tasks and the level table. */
class RespGradeHomeInfo(
    @Json(name = "level") val level: Level,
    @Json(name = "task_list") val tasks: List<Task>,
    @Json(name = "level_list") val levels: List<LevelItem>,
) {
    /** progress: ten-thousandths of the level done. */
    class Level(
        @Json(name = "icon") val icon: String,
        @Json(name = "start_exp") val startExp: Int,
        @Json(name = "end_exp") val endExp: Int,
        @Json(name = "progress") val progress: Int,
        @Json(name = "max") val max: Int,
        @Json(name = "today_exp") val todayExp: Int,
    )

    /**
     * Every field is non-null and has no default, so Moshi's Kotlin adapter fails the whole answer
     * if a task lacks any of the four keys.
     */
    class Task(
        @Json(name = "title") val title: String,
        @Json(name = "experience") val experience: Int,
        @Json(name = "count") val count: Int,
        @Json(name = "total") val total: Int,
    )

    /**
     * One row of the level table; like Task, any missing key fails decoding.
     */
    class LevelItem(@Json(name = "icon") val icon: String, @Json(name = "name") val name: String, @Json(name = "experience") val experience: Int)
}
