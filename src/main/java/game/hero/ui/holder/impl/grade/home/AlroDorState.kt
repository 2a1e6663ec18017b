package game.hero.ui.holder.impl.grade.home

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.grade.GradeHome

data class AlroDorState(val loadAsync: Async<GradeHome> = Uninitialized) : MavericksState
