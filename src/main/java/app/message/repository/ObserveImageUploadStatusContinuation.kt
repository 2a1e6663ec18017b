/*
 * Returns true only when the given selector equals the upload's session, as judged by ==.
 */
package app.message.repository

import app.chat.data.ImageUploadInfo
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector

private fun observeImageUploadStatusContinuation(t: SessionSelector, it: ImageUploadInfo) =
    t == it.session
