/*
 * Builds an ImHideInfo by copying sessionId and hideTime from a stored HideRecord.
 */
package app.message.repository

import app.event.ImHideInfo
import app.im.db.HideRecord

private fun observeHideChatContinuation(it: HideRecord) =
    ImHideInfo(sessionId = it.sessionId, hideTime = it.hideTime)
