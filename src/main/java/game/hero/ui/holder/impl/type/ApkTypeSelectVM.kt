/*
 * Holds the selection of APK type tags. loadData fetches the group set from ApkDloadService, and
 * reduceSelection stores it, preselecting the tag matching tagId. toggleKeyValue adds or removes
 * single items while honouring single-choice groups. filterItems derives the visible groups from
 * the loaded data, the filter flag and the current selection.
 */
package game.hero.ui.holder.impl.type

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.common.KeyValue
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import model.ApkTypeGroup
import model.ApkTypeGroupSet
import org.koin.core.Koin
import apkrepo.ApkDloadService

class ApkTypeSelectVM(
  koin: Koin,
  private val tagId: String?
) : BaseViewModel4<ApkTypeSelectState>(
  initialInstance = ApkTypeSelectState()
) {
  
  private val api by koin.inject<ApkDloadService>()
  
  private fun reduceSelection(
    state: ApkTypeSelectState,
    async: Async<ApkTypeGroupSet>
  ): ApkTypeSelectState {
    // While loading or failed, only loadAsync is updated and the selection is left untouched.
    if (async !is Success) return state.copy(loadAsync = async)
    
    val v = async()
    fun keyValues(models: List<ApkTypeGroup>) = models.flatMap { it.items }
    
    // filteredGroups come first, so a tag present in both lists resolves to its filtered-group
    // entry.
    val shadowModels = v.filteredGroups + v.groups
    val keyValueAllModels = keyValues(shadowModels)
    // A null or unmatched tagId stores the result without any preselection.
    val keyValue = keyValueAllModels.firstOrNull { it.id == tagId }
                     ?: return state.copy(loadAsync = async)
    
    val model = shadowModels.firstOrNull { it.items.contains(keyValue) }
                  ?: return state.copy(loadAsync = async)
    
    // The filtered view turns on only when the owning group is absent from the common groups, e.g.
    // a tag found only in filteredGroups.
    return state.copy(
      filterEnabled = !v.groups.contains(model), // 非公共
      selected = listOf(keyValue),
      loadAsync = async
    )
  }
  
  fun filterItems(uiState: ApkTypeSelectState): List<ApkTypeGroup> {
    val loadAsync = uiState.loadAsync
    // Nothing is shown until the load succeeds.
    if (loadAsync !is Success) return emptyList()
    val v = loadAsync()
    val groups = if (uiState.filterEnabled)
      v.filteredGroups else v.groups
    return groups
      .map { model ->
        val items = model.items
          .filter { uiState.selected.contains(it) }
        // Each group keeps only its selected items, and groups left empty are dropped afterwards.
        model.copy(items = items)
      }
      .filter { it.items.isNotEmpty() }
  }
  
  fun setFilterEnabled(enabled: Boolean) = setState { copy(filterEnabled = enabled) }
  
  fun clearSelection() = setState { copy(selected = emptyList()) }
  
  fun loadData() {
    suspending(
      state = ApkTypeSelectState::loadAsync,
      apply = { reduceSelection(this, it) },
      shouldLoad = { it.loadAsync.shouldLoad },
      resolve = { api.loadGroups() }
    )
  }
  
  companion object : ViewModelFactory<ApkTypeSelectVM, ApkTypeSelectState>() {
    override fun create(context: ViewModelContext, koin: Koin): ApkTypeSelectVM {
      // Arguments of any other type give a null tagId, so nothing is preselected.
      val initArgs = context.args as? ApkTypeFilterArgs.Init
      return ApkTypeSelectVM(koin, initArgs?.tagId)
    }
  }
  
  fun toggleKeyValue(keyValue: KeyValue) {
    setState {
      val groups = loadAsync()
      // Toggling before a successful load leaves the state unchanged.
      groups ?: return@setState this
      
      if (!selected.contains(keyValue)) {
        val selShadow = selected + keyValue
        val shadow = (groups.groups + groups.filteredGroups)
          .firstOrNull { it.items.contains(keyValue) }
        // An item that belongs to no loaded group is ignored.
        shadow ?: return@setState this
        
        // When isSingle() is false the item is just appended. Otherwise any items of the same group
        // already selected are dropped first, so that group keeps only this one.
        if (!shadow.isSingle()) return@setState copy(selected = selShadow)
        
        val models = shadow.items.filter { selected.contains(it) }
        return@setState copy(selected = (selected - models) + keyValue)
      } else {
        // An already selected item is toggled off.
        return@setState copy(selected = selected.filter { it != keyValue })
      }
    }
  }
}
