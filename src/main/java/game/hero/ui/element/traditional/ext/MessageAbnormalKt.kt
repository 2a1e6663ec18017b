/*
 * Shows or hides the abnormal-message banner and its retry button for the IM session state, then
 * sets the tip and button texts. The tag is set to true for Empty, Loading, Failure and Initial.
 * Pending leaves the tag as it was.
 */
package game.hero.ui.element.traditional.ext

import androidx.core.view.isVisible
import app.event.SessionState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.IncludeMessageAbnormalBinding

fun IncludeMessageAbnormalBinding.updateMessageAbnormal(imStatus: SessionState) {
    // The group is visible in every state except Success and Cancelled.
    groupMessageAbnormal.isVisible = when(imStatus) {
        SessionState.Empty, SessionState.Loading -> true
        SessionState.Success -> false
        SessionState.Failure, SessionState.Pending, SessionState.Closed -> true
        SessionState.Cancelled -> false
        SessionState.Initial -> true
    }
    // The button is also hidden for Closed, so Closed shows only the tip.
    btnMessageAbnormal.isVisible = when(imStatus) {
        SessionState.Empty, SessionState.Loading -> true
        SessionState.Success, SessionState.Closed -> false
        SessionState.Failure -> true
        SessionState.Pending -> true
        SessionState.Cancelled -> false
        SessionState.Initial -> true
    }
    // Empty and Loading set identical texts. Success and Cancelled match no branch and keep
    // whatever text was set before.
    if (imStatus == SessionState.Empty) {
        tvMessageAbnormalTip.setText(R.string.string_common_im_connect_failed)
        btnMessageAbnormal.setText(R.string.string_common_im_retry_connect)
        btnMessageAbnormal.tag = true
    } else if (imStatus == SessionState.Loading) {
        tvMessageAbnormalTip.setText(R.string.string_common_im_connect_failed)
        btnMessageAbnormal.setText(R.string.string_common_im_retry_connect)
        btnMessageAbnormal.tag = true
    } else if (imStatus == SessionState.Failure) {
        tvMessageAbnormalTip.setText(R.string.string_common_im_login_failed)
        btnMessageAbnormal.setText(R.string.string_common_im_retry_login)
        btnMessageAbnormal.tag = true
    } else if (imStatus == SessionState.Pending) {
        // Pending changes both texts but not the tag, so any earlier tag value stays.
        tvMessageAbnormalTip.setText(R.string.string_common_im_other_login)
        btnMessageAbnormal.setText(R.string.string_common_im_retry_login)
    } else if (imStatus == SessionState.Closed) {
        // Only the tip changes here, because the button is hidden for Closed.
        tvMessageAbnormalTip.setText(R.string.string_common_im_connecting)
    } else if (imStatus == SessionState.Initial) {
        tvMessageAbnormalTip.setText(R.string.string_common_im_expire)
        btnMessageAbnormal.setText(R.string.string_common_im_retry_login)
        btnMessageAbnormal.tag = true
    }
}
