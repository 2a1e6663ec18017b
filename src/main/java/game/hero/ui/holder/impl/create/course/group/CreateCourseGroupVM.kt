/*
 * Loads a group list from the repository into the state's loadAsync through the base class's
 * loadData helper. A check on the current state comes first.
 */
package game.hero.ui.holder.impl.create.course.group

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import repositories.ApkRepository

class CreateCourseGroupVM(
    koin: Koin
) : BaseViewModel4<CreateCourseGroupState>(CreateCourseGroupState()) {
    companion object : ViewModelFactory<CreateCourseGroupVM, CreateCourseGroupState>() {
        override fun create(context: ViewModelContext, koin: Koin): CreateCourseGroupVM? {
            return CreateCourseGroupVM(koin)
        }
    }

    private val repository by koin.inject<ApkRepository>()

    /**
     * Passes the property to read, an updater that stores results through updateLoadAsync, the
     * check, and the block that calls the repository with false.
     */
    fun loadData() {
        loadData(
            CreateCourseGroupState::loadAsync,
            { updateLoadAsync(it) },
            // decides from the current load state whether a load is started
            shouldLoad = { it.loadAsync.b() },
        ) {
            repository.getPostsGroupList(false)
        }
    }
}
