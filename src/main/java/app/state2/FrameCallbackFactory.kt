package app.state2

import frame.FrameInfo
import frame.FrameInfoCallback
import function.Transform

public fun <T> create(
    d: Transform<in FrameInfo<T>, out T>,
): FrameCallback = createInternal(
    d = d
)

// Wraps the given function in a callback that is invoked with each frame's info.
private fun <T> createInternal(
    d: Transform<in FrameInfo<T>, out T>,
): FrameCallback {
    return object : FrameInfoCallback<T> {
        /**
         * Runs d on every frame and returns its result directly, keeping nothing between calls.
         */
        override fun onFrame(frameInfo: FrameInfo<T>): T {
            return d.invoke(frameInfo)
        }
    }
}
