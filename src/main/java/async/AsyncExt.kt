package async

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

/** Changes the loaded value; anything not yet loaded stays as it is. */
fun <T> Async<T>.updateData(update: T.() -> T): Async<T> = if (this is Success) Success(invoke().update()) else this
