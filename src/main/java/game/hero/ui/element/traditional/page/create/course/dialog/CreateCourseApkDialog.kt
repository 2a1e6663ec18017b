/*
 * A bottom dialog that shows apk pages in tabs and closes itself once an apk item is inserted.
 * onCreate puts an adapter on the ViewPager2 and links it to the tab layout. It then passes
 * insertEventFlow through two filtering flows. The first keeps only InsertItemEvent values, and
 * the second keeps only those whose item is CreateCourseItem.Apk. Each event that passes both
 * calls dismiss(). The flow is collected in lifecycleScope.
 */
package game.hero.ui.element.traditional.page.create.course.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogCreateCourseAppBinding
import game.hero.ui.element.traditional.ext.setupPager
import game.hero.ui.element.traditional.page.create.course.app.CreateCourseApkAdapter
import viewmodel.CreateCourseVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@SuppressLint("ViewConstructor")
class CreateCourseApkDialog(
    private val fragment :Fragment,
    private val insertEventFlow : Flow<CreateCourseVM.InsertEvent>
) : BaseBottomDialog<DialogCreateCourseAppBinding>(fragment) {

    override val layoutRes : Int = R.layout.dialog_create_course_app

    /**
     * Binds the already inflated layout; onCreate reads the pager and the tab layout from this
     * binding.
     */
    override fun createViewBinding(view: View): DialogCreateCourseAppBinding {
        return DialogCreateCourseAppBinding.bind(view)
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.vp2DialogCreateCourseApp.let {
            // The adapter is built from the host fragment passed to the constructor.
            it.adapter = CreateCourseApkAdapter(fragment)
            it.setupPager()
            ViewPager2Delegate.install(it,viewBinding.tlDialogCreateCourseApp, false)
        }
        // Close the dialog once an apk item has been inserted
        insertEventFlow
            .instanceTypeFilterFlow()
            .apkInsertEventFlow()
            .onEach {
                dismiss()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Wraps the upstream flow lazily, so nothing is collected until launchIn starts the chain.
     */
    private fun Flow<CreateCourseVM.InsertEvent>.instanceTypeFilterFlow() : Flow<CreateCourseVM.InsertEvent.InsertItemEvent>{
        return InstanceFilterFlow(this)
    }

    private fun Flow<CreateCourseVM.InsertEvent.InsertItemEvent>.apkInsertEventFlow() = ApkEventFlow(this)

    /**
     * Each collect call wraps the downstream collector anew, so this flow holds no state of its
     * own between collections.
     */
    private class InstanceFilterFlow(private val flow : Flow<CreateCourseVM.InsertEvent>) : Flow<CreateCourseVM.InsertEvent.InsertItemEvent>{
        override suspend fun collect(collector: FlowCollector<CreateCourseVM.InsertEvent.InsertItemEvent>) {
            flow.collect(InstanceFilterCollector(collector))
        }
    }

    /**
     * Events that are not InsertItemEvent are dropped and never reach the later filter or
     * dismiss().
     */
    private class InstanceFilterCollector(private val collector : FlowCollector<CreateCourseVM.InsertEvent.InsertItemEvent>) : FlowCollector<CreateCourseVM.InsertEvent>{
        override suspend fun emit(value: CreateCourseVM.InsertEvent) {
            if (value is CreateCourseVM.InsertEvent.InsertItemEvent){
                collector.emit(value)
            }
        }
    }

    /**
     * Keeps the event type unchanged; the filter narrows only on the item carried inside the
     * event.
     */
    private class ApkEventFlow(private val flow : Flow<CreateCourseVM.InsertEvent.InsertItemEvent>) : Flow<CreateCourseVM.InsertEvent.InsertItemEvent>{
        override suspend fun collect(collector: FlowCollector<CreateCourseVM.InsertEvent.InsertItemEvent>) {
            flow.collect(ApkFilterCollector(collector))
        }
    }

    private class ApkFilterCollector(private val collector : FlowCollector<CreateCourseVM.InsertEvent.InsertItemEvent>) : FlowCollector<CreateCourseVM.InsertEvent.InsertItemEvent>{
        override suspend fun emit(value: CreateCourseVM.InsertEvent.InsertItemEvent) {
            // For example, an InsertItemEvent carrying a CreateCourseItem.Apk is passed on and
            // closes the dialog, while one carrying any other item kind is dropped and the dialog
            // stays open.
            if (value.item is CreateCourseItem.Apk){
                collector.emit(value)
            }
        }
    }
}
