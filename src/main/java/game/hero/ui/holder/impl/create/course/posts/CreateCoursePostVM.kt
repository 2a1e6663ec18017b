/*
 * Provides paged course posts for a screen by filling in the paging hooks of BaseViewModel.
 * request passes each paging request straight to the repository and returns its flow of results.
 * applyPagingData stores page data on the state through withPagingData, and getPagingData reads it
 * back with pagingData().
 */
package game.hero.ui.holder.impl.create.course.posts

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import post.CoursePostItem
import repository.ApkRepository

class CreateCoursePostVM(koin: Koin) : BaseViewModel<CreateCoursePostState, CoursePostItem>(
    CreateCoursePostState()
) {

    /**
     * koin.inject returns a Lazy, so the repository is resolved on the first read of service, not
     * when the view model is built.
     */
    private val serviceLazy = koin.inject<ApkRepository>()
    private val service: ApkRepository get() = serviceLazy.value

    override suspend fun request(
        state: CreateCoursePostState,
        param: PagingRequest<CoursePostItem>
    ): Flow<PagingResult<CoursePostItem>>? {
        // The state is not read; every page request goes to the repository unchanged.
        return service.getCoursePosts(param)
    }

    override fun applyPagingData(
        state: CreateCoursePostState,
        pagingData: PagingData<CoursePostItem>
    ): CreateCoursePostState {
        return state.withPagingData(pagingData)
    }

    override fun getPagingData(state: CreateCoursePostState): PagingData<CoursePostItem> {
        return state.pagingData()
    }

    /**
     * The companion object is this class's ViewModelFactory; it builds the view model from Koin
     * and does not read the context.
     */
    companion object : ViewModelFactory<CreateCoursePostVM, CreateCoursePostState>() {
        override fun create(context: ViewModelContext, koin: Koin): CreateCoursePostVM? {
            return CreateCoursePostVM(koin)
        }
    }

}
