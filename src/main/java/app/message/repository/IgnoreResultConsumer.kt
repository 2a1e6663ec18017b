/*
 * Function object that takes an EmptyMarker and does nothing with it.
 */
package app.message.repository

import app.result.EmptyMarker

private object IgnoreResultConsumer : (EmptyMarker) -> Unit {

    override fun invoke(it: EmptyMarker) {
    }

}
