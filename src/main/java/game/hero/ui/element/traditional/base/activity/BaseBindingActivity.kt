package game.hero.ui.element.traditional.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * An activity whose content is one view binding; onCreate inflates it, then runs initView,
 * initData and initListeners in that order.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    protected lateinit var binding: VB
        private set

    abstract fun getBindingInflater(): (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishIfNotRoot()
        binding = getBindingInflater()(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        initListeners()
    }

    /**
     * Called first in onCreate; an activity that should not stay above others finishes here.
     */
    protected open fun finishIfNotRoot() {}

    protected open fun initView() {}

    protected open fun initData() {}

    protected open fun initListeners() {}
}
