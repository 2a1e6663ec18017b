package state

/**
 * Two successive event times; interval is the gap between them. The seed (time 0) counts as
 * paused, so it is not passed on.
 */
data class DurationState(val lastTime: Long, val time: Long) {
    val interval: Long get() = time - lastTime
    val isPaused: Boolean get() = time == 0L

    fun update(lastTime: Long, time: Long): DurationState = DurationState(lastTime, time)
}
