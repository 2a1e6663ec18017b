/*
 * Holds the tag list for one apk and the agree toggle for each tag. loadList fetches the list from
 * the injected repository into loadAsync, and toggle changes a tag's agree count in state before
 * sending the request. The apk id set through setApkId is read back as a flow that emits only when
 * the id changes.
 */
package game.hero.ui.holder.impl.apk.tag.more

import asyncext.updateData
import com.airbnb.mvrx.f1_2
import game.hero.common.ext.mapSelf
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkIdSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import model.ApkItemModel
import org.koin.core.Koin
import apkrepo.ApkDloadService

class MoreAppTagVM(koin: Koin) : BaseViewModel4<MoreAppTagState>(MoreAppTagState()), ApkIdSource {
	companion object : ViewModelFactory<MoreAppTagVM, MoreAppTagState>() {
		override fun create(context: f1_2, koin: Koin): MoreAppTagVM? {
			return MoreAppTagVM(koin)
		}
	}

	private val repository: ApkDloadService by koin.inject()

	/**
	 * distinctUntilChanged stops state updates that keep the same id from emitting again.
	 */
	private val _apkId: Flow<String> = stateFlow.map { it.apkId }.distinctUntilChanged()

	// Adds or removes one agree on the matching tag in the loaded list.
	private fun MoreAppTagState.modifyInCount(info: ApkItemModel, agree: Boolean): MoreAppTagState = withLoadAsync(
		loadAsync.updateData {
			mapSelf {
				if(first.id == info.id) {
					// With isAgreeCount 5, agree true gives 6 and false gives 4; entries with
					// another id are left as they are.
					val count = if(agree) first.isAgreeCount + 1 else first.isAgreeCount - 1
					copy(first.copy(isAgreeCount = count), second)
				} else this
			}
		}
	)

	fun toggle(apkId: String, info: ApkItemModel, isLike: Boolean) {
		// Update the count right away and undo it if the request fails.
		setState { modifyInCount(info, !isLike) }
		// onFail calls modifyInCount with the opposite flag, so the count goes back to its value
		// before the toggle.
		loadData(
			MoreAppTagState::toggleAsync,
			{ copy(toggleAsync = it) },
			onFail = { modifyInCount(info, isLike) }
		) {
			repository.toggleTagAgree(apkId, info.id, isLike)
		}
	}

	fun loadList(apkId: String) {
		loadData(
			MoreAppTagState::loadAsync,
			{ withLoadAsync(it) }
		) {
			// When loadAsync.b() is false, the block returns null and the list is not requested.
			if(loadAsync.b())
				repository.getTagList(apkId)
			else null
		}
	}

	override fun setApkId(apkId: String?) {
		setState { withApkId(apkId) }
	}

	override fun getApkIdFlow(): Flow<String> {
		return _apkId
	}
}
