package core.viewmodel

import app.state.RequestState
import app.viewmodel.StateViewModel

/**
 * 列表 ViewModel 的工廠基類,狀態類型為 [RequestState]
 */
internal abstract class MavericksViewModelBase<VM : StateViewModel<RequestState<T>>, T : Any> :
    ViewModelFactoryBase<VM, RequestState<T>>()
