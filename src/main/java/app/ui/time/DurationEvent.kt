/*
 * Holds two event timestamps and their gap, so 5000 and 8000 give a duration of 3000; noEvent is
 * true only when both are 0.
 */
package app.ui.time

data class DurationEvent(val lastEventTime: Long, val curEventTime: Long) {

    // 当前时间与上一次时间的差
    val duration = curEventTime - lastEventTime

    // 还未执行刷新
    val noEvent = lastEventTime == 0L && curEventTime == lastEventTime

}
