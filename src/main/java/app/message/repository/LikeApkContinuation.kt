package app.message.repository

import app.core.AppState

// Follow-up step of liking an APK, delegates to AppState
private class LikeApkContinuation {

    suspend operator fun invoke(result: Unit) {
        // The like result carries no data; it only triggers an AppState refresh.
        AppState.refresh()
    }
}
