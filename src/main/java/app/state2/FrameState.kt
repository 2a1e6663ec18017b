/*
 * Holds a nullable scope, a current value, and a transform from frame info to a value, each of
 * which can only be read through a getter.
 */
package app.state2

import androidx.compose.runtime.internal.StabilityInferred
import frame.FrameInfo
import function.Transform
import scope.Scope

@StabilityInferred(parameters = 0)
public class FrameState<T> {

    private var scope: Scope? = null

    private var value: T? = null

    /**
     * Its type fits the function that create wraps into a frame callback.
     */
    private var block: Transform<FrameInfo<T>, T>? = null

    public fun getScope(): Scope? {
        return scope
    }

    public fun getBlock(): Transform<FrameInfo<T>, T>? {
        return block
    }

    public fun getValue(): T? {
        return value
    }
}
