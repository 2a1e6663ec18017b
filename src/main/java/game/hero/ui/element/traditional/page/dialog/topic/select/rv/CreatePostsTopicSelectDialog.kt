/*
 * Fills a bottom popup with one CheckBox per topic and pre-checks each topic whose key appears in
 * initData. On confirm it passes the checked topics to confirm, in topicList order, and then
 * closes.
 */
package game.hero.ui.element.traditional.page.dialog.topic.select.rv

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import com.lxj.xpopup.core.BottomPopupView
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.R

/** The topics to pick from, those in [initData] checked; confirming hands the checked ones to [confirm]. */
class CreatePostsTopicSelectDialog(
    context: Context,
    private val initData: List<KeyValue>,
    private val topicList: List<KeyValue>,
    private val confirm: (List<KeyValue>) -> Unit,
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_create_posts_topic_select

    override fun onCreate() {
        val list = findViewById<LinearLayout>(R.id.llTopicSelect)!!
        // boxes[i] belongs to topicList[i], which the confirm handler relies on. An initData key
        // that is not in topicList checks no box and so is never returned.
        val boxes = topicList.map { topic ->
            CheckBox(context).apply { text = topic.value; isChecked = initData.any { it.key == topic.key } }.also(list::addView)
        }
        findViewById<android.view.View>(R.id.btnTopicSelectConfirm)!!.setOnClickListener {
            confirm(topicList.filterIndexed { i, _ -> boxes[i].isChecked })
            dismiss()
        }
    }
}
