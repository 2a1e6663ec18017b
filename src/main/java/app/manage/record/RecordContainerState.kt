/*
 * Immutable Mavericks state for the record container: current tab index plus an edit-mode flag
 * defaulting to false.
 */
package app.manage.record

import com.airbnb.mvrx.MavericksState

data class RecordContainerState(
    val curTab: Int,
    val isEditMode: Boolean = false,
) : MavericksState {

    override fun toString(): String = "RecordContainerUS(curTab=$curTab, isEditMode=$isEditMode)"
}
