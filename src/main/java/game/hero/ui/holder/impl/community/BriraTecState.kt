package game.hero.ui.holder.impl.community

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import community.CommunityApkState

data class BriraTecState(val loadAsync: Async<CommunityApkState> = Uninitialized) : MavericksState
