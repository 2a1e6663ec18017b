/*
 * Base for the grade home tab pages, each showing one Epoxy list. It reads the AlroDorVM owned by
 * the parent fragment. On every state change it turns the load state into models: a full-page
 * error with retry, a full-page loading view, or the content a subclass builds in buildContent on
 * success.
 */
package game.hero.ui.element.traditional.page.grade.home

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.data.entity.grade.GradeHome
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRvBinding
import game.hero.ui.element.traditional.ext.addTo as addModels
import game.hero.ui.element.traditional.ext.createNormalFullError
import game.hero.ui.element.traditional.ext.createNormalFullLoading
import game.hero.ui.holder.impl.grade.home.AlroDorVM

/**
 * 升级详情首页-基类
 *
 * @constructor Create empty Base grade home frag
 */
abstract class BaseAlroDorFrag : BaseBindingFrag<FragmentCommonRvBinding>() {

    override val layoutId = R.layout.fragment_common_rv

    override val viewBinding: FragmentCommonRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRvBinding::class.java,
        this
    )

    // 与父级页面共用的 ViewModel
    protected val viewModel: AlroDorVM by parentFragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { uiState ->
            val models = mutableListOf<EpoxyModel<*>>()
            uiState.loadAsync.run {
                val data = this()
                // Uninitialized falls to the else branch, so an empty list is set and the list is
                // cleared.
                when (this) {
                    is Fail -> {
                        // Retry calls loadData on the shared view model, so the header reloads
                        // too.
                        createNormalFullError(
                            this.error,
                            viewModel::loadData
                        ).addModels(models)
                    }
                    is Loading -> {
                        createNormalFullLoading().addModels(models)
                    }
                    is Success -> {
                        if (data != null) {
                            models.buildContent(data)
                        }
                    }
                    else -> Unit
                }
            }
            // Models are rebuilt from scratch on each invalidate and set together; Epoxy matches
            // them by id against the previous set.
            viewBinding.rvCommon.setModels(models)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses wanting padding set it after calling super, since this reset runs first.
        viewBinding.rvCommon.setPadding(0, 0, 0, 0)
    }

    /**
     * 构建列表模型
     *
     * @receiver 待更新的模型列表
     * @param info 数据信息
     */
    protected abstract fun MutableList<EpoxyModel<*>>.buildContent(info: GradeHome)


}
