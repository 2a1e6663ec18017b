package game.hero.data.entity.grade

import game.hero.data.entity.media.OssImageInfo

/** The user's grade: its icon, the experience bounds of the level, the bar's progress, today's gain, tasks and levels. */
data class GradeHome(
    val icon: OssImageInfo,
    val startExp: Int,
    val endExp: Int,
    val progress: Int,
    val max: Int,
    val todayExp: Int,
    val tasks: List<GradeTask>,
    val infos: List<GradeInfo>,
) {
    /** A daily task: what to do, the experience each time gives, how often done today of how often it counts. */
    data class GradeTask(val title: String, val experience: Int, val count: Int, val total: Int)

    /** A level: its icon, name and the experience it starts at. */
    data class GradeInfo(val icon: OssImageInfo, val name: String, val experience: Int)
}
