/*
 * Shows the grade home header and hosts its tab pager. On creation it asks the fragment-scoped
 * AlroDorVM to load a GradeHome. Each state change then reaches invalidate, which fills the icon,
 * experience range, progress bar and today's experience once data is present. Pages that take the
 * view model from their parent fragment read this same load.
 */
package game.hero.ui.element.traditional.page.grade.home

import android.os.Bundle
import android.view.View
import app.launch.TalsaVioLauncher
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.grade.GradeHome
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragAlroDorBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.holder.impl.grade.home.AlroDorVM

/**
 * 升级详情首页
 *
 * @constructor Create empty Grade home frag
 */
class AlroDorFrag : BaseBindingFrag<FragAlroDorBinding>() {

    override val layoutId = R.layout.frag_grade_home

    override val viewBinding: FragAlroDorBinding by FragmentViewBindingDelegate(
        FragAlroDorBinding::class.java,
        this
    )

    /**
     * Scoped to this fragment, so child pages using parentFragmentViewModel share this instance
     * and its load.
     */
    private val viewModel: AlroDorVM by fragmentViewModel()

    /**
     * 更新等级信息
     *
     * @param grade 等级数据
     */
    private fun bindGrade(grade: GradeHome?) {
        // With no data nothing is drawn, so the views keep what they showed before.
        grade ?: return
        // 显示等级图标
        viewBinding.ivAlroDorGrade.loadImage(grade.icon.url)
        viewBinding.ivAlroDorGrade.loadImage(grade.icon, ImageLoadLevel.Level3)
        // 等级开始结束经验
        val progressTipFormat = R.string.string_grade_home_progress_tip_format
        viewBinding.tvAlroDorProgressStart.text =
            StringUtils.getString(progressTipFormat, grade.startExp)
        viewBinding.tvAlroDorProgressEnd.text =
            StringUtils.getString(progressTipFormat, grade.endExp)
        // 当前等级经验进度
        viewBinding.pvAlroDorProgress.setProgress(grade.progress)
        viewBinding.pvAlroDorProgress.setMax(grade.max)
        // 今日经验
        viewBinding.tvAlroDorTodayExperience.text = grade.todayExp.toString()
    }


    override fun invalidate() {
        withState(viewModel) { uiState ->
            val data = uiState.loadAsync()
            if (data != null) {
                // 更新信息
                bindGrade(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here runs once per fragment instance, not again each time the view is rebuilt.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_grade_home_title)
        viewBinding.tvAlroDorTodayExperienceMore.setClickAction {
            TalsaVioLauncher.open()
        }
        // 初始化分页
        viewBinding.vpAlroDor.adapter = AlroDorPagerAdapter(this)
        // 分页联动
        ViewPager1Delegate.install(viewBinding.vpAlroDor, viewBinding.tlAlroDor, true)
    }
}
