package app.grade.model

/** One experience gain of today: what earned it, how much, and when (seconds). */
data class TalsaVioRecord(val title: String, val experience: Int, val time: Long)
