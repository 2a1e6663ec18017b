package app.create.course

import app.media2.MediaSelectInfo
import app.media2.MediaType
import app.picker.MediaPicker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Builds the flow of selected media for the given course state.
 */
internal class SelectMediaFlow(
    private val mediaType: MediaType,
    private val mediaPicker: MediaPicker
) {
    /**
     * Wrapped in a cold flow, so selectMediaInfo runs only when collected, and again on each new
     * collection.
     */
    suspend operator fun invoke(state: CourseState): Flow<MediaSelectInfo> = flow {
        emitAll(selectMediaInfo(state, mediaType, mediaPicker))
    }
}
