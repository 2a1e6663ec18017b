/*
 * Hosts a course editor whose body is a bundled web page, loaded through AgentWeb into
 * flCreateCourseInput, surrounded by a native title field, topic list, APK card and a pager of
 * insert panels. CreateCourseVM is shared at activity scope; each state field is mapped,
 * de-duplicated and rendered by its own collector. User actions go into the view model, its
 * jsCalls flow is forwarded into the page as JavaScript calls, and the page answers through the
 * postsFun bridge with publish or draft JSON. The web view's lifecycle must be mirrored by hand in
 * onPause, onResume and onDestroyView.
 */
package game.hero.ui.element.traditional.page.create.course

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.l0_2
import com.blankj.utilcode.util.m_2
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCreateCourseBinding
import game.hero.ui.element.traditional.ext.confirmPopup
import game.hero.ui.element.traditional.ext.launchWithLifecycle
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.onSafeClick
import game.hero.ui.element.traditional.ext.updateState
import game.hero.ui.element.traditional.page.create.course.dialog.CreateCourseApkDialog
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.element.traditional.picker.onPickResult
import game.hero.ui.holder.impl.create.course.CreateCourseEvent
import game.hero.ui.holder.impl.create.course.CreateCourseState
import game.hero.ui.holder.impl.create.course.CreateCourseVM
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import game.hero.ui.holder.impl.topic.posts.PostsTopicSelectVM
import game.hero.ui.holder.impl.upload.limit.UloadLimitVM
import helper.ErrorHandler
import helper.InputLimitHelper
import helper.MediaPickerHelper
import helper.SizeFormatter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import topicselect.TopicSelectHelper
import upload.UploadLimitType

class CreateCourseFragment : BaseBindingFrag<FragmentCreateCourseBinding>() {

    private val viewModel: CreateCourseVM by activityViewModel()
    /**
     * Lazy, so it can use postsTopicSelectVM even though that field is declared further down.
     * Topics chosen in its dialog are pushed into viewModel.updateTopics. It is first touched in
     * onCreate, where register runs before any view exists.
     */
    private val topicController by lazy {
        TopicSelectHelper(this, postsTopicSelectVM) {
            viewModel.updateTopics(it)
        }
    }
    private val limitModel: UloadLimitVM by activityViewModel()
    private val args: CreatePostsArgs by args()
    /**
     * A positive height means the soft keyboard is open, and zero or less means closed; the view
     * model records which. While open, the pager's height in the end constraint set is set to the
     * keyboard height, so an 800 px keyboard gives an 800 px panel. Closing leaves the last height
     * in place.
     */
    private val keyboardListener by lazy {
        KeyboardUtils.OnSoftInputChangedListener { height ->
            val isOpen = height > 0
            viewModel.setKeyboardShown(isOpen)
            if (isOpen) {
                viewBinding.mlCreateCourse.updateState(intArrayOf(R.id.end)) {
                    constrainHeight(viewBinding.vpCreateCourse.id, height)
                }
            }
        }
    }
    private val postsTopicSelectVM: PostsTopicSelectVM by activityViewModel()

    override val layoutId = R.layout.fragment_create_course

    override val viewBinding: FragmentCreateCourseBinding by
        FragmentViewBindingDelegate(FragmentCreateCourseBinding::class.java, this)

    /**
     * Created in onViewCreated and cleared in onDestroyView, so the lifecycle calls below do
     * nothing while no view exists.
     */
    private var agentWeb: AgentWeb? = null

    /**
     * Runs the action first and only then makes the KeyboardUtils call on the host activity. Every
     * toolbar button and topic chip is routed through here.
     */
    private fun runThenHideKeyboard(run: () -> Unit) {
        run()
        KeyboardUtils.e(activity)
    }

    /**
     * The current panel's button gets the primary color and every other one is black. Used only
     * for the tint collector in onViewCreated.
     */
    private fun pickTextColor(isCur: Boolean): Int {
        return if (isCur) m_2.a(R.color.colorPrimary) else m_2.a(R.color.colorFF000000)
    }

    /**
     * Picker limits come from limitModel for images only, and each pick result is handed to
     * viewModel.addMedia.
     */
    private fun showPicker() {
        MediaPickerHelper.show(this, limitModel, UploadLimitType.Image, 0, 0) { builder ->
            builder.onPickResult {
                viewModel.addMedia(it)
            }
        }
    }

    /**
     * The dialog shares the view model's jsCalls flow. Its first callback override calls
     * toggleKeyboard(false) and the second calls toggleKeyboard(true). The height passed in is the
     * motion layout's height minus the top bar's height.
     */
    private fun showApkDialog() {
        CreateCourseApkDialog(this, viewModel.jsCalls).let {
            XPopup.Builder(context).setPopupCallback(object : SimpleCallback() {
                override fun h(popupView: BasePopupView?) {
                    toggleKeyboard(false)
                }

                override fun i(popupView: BasePopupView?) {
                    toggleKeyboard(true)
                }

            }).q(false)
                .z(false)
                .p(false)
                .y(viewBinding.mlCreateCourse.height - topBarBinding.statusCommonTopBar.height)
                .asCustom(it)
                .O()
        }
    }

    /**
     * Only the continue button does anything: it passes the overflowing items to confirmItems.
     * Cancel just dismisses the popup.
     */
    private fun showSaveConfirm(@StringRes tip: Int, list: List<CreateCourseItem>) {
        XPopup.Builder(context).isDestroyOnDismiss(true).confirmPopup(
            R.string.string_common_warm_tip,
            tip,
            R.string.string_common_cancel,
            R.string.string_common_continue,
            {
                viewModel.confirmItems(list)
            }
        ).O()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, ahead of any click that could show the topic dialog.
        topicController.register()
        // Observes publishAsync for the whole fragment lifetime, and uniqueOnly keeps a repeated
        // value from firing twice. Failures go to ErrorHandler.
        onAsync(
            viewModel,
            CreateCourseState::publishAsync,
            uniqueOnly(),
            onFail = {
                ErrorHandler.handle(
                    it,
                    this,
                )
            }
        ) {
            // Order matters: the activity result is set before the page closes, so the caller
            // receives the published post.
            CreatePostsContract.setResult(activity, it)
            ToastUtils.t(R.string.string_create_posts_success)
            closePage()
        }

        // Loads the image upload limits that showPicker reads. Only failures are reported here.
        onAsync(
            limitModel,
            limitModel.limitProperty(UploadLimitType.Image),
            uniqueOnly(),
            onFail = {
                ErrorHandler.handle(
                    it,
                    this,
                )
            }
        )

        // Bound to the fragment's lifecycle, not the view's. Both overflow events carry the item
        // list that confirmItems would accept, while an empty title only shows a toast.
        viewModel.events.onEach {
            when (it) {
                is CreateCourseEvent.ImageOverflow -> showSaveConfirm(R.string.string_create_course_image_tip, it.items)
                CreateCourseEvent.TitleEmpty -> ToastUtils.t(R.string.string_create_course_title_hint)
                is CreateCourseEvent.VideoOverflow -> showSaveConfirm(R.string.string_create_course_video_tip, it.items)
            }
        }.launchWithLifecycle(this)
    }

    override fun onDestroyView() {
        // The web view is destroyed before super tears down the view hierarchy that contains it.
        agentWeb?.webLifeCycle?.onDestroy()
        agentWeb = null
        super.onDestroyView()
        // Runs after super, and toggleKeyboard returns early if the fragment is already detached.
        toggleKeyboard(false)
    }

    override fun onPause() {
        super.onPause()
        agentWeb?.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()
        agentWeb?.webLifeCycle?.onResume()
    }

    /**
     * Left empty because all rendering is done by the stateFlow collectors in onViewCreated.
     */
    override fun invalidate() {

    }

    private fun updateApkCard(apkInfo: SimpleApkInfo6?) {
        viewBinding.apply {
            // The add-APK button is shown only when no APK is attached, and the card takes its
            // place otherwise.
            btnCreateCourseActionApk.isVisible = apkInfo == null
            if (apkInfo == null) {
                // Both start and end sets must change, or the card would reappear after a
                // transition. Hiding it also pins the input's bottom to the topic barrier.
                mlCreateCourse.updateState(intArrayOf(R.id.start, R.id.end)) {
                    setVisibility(cardCreateCourseApk.id, View.GONE)
                    connect(
                        flCreateCourseInput.id,
                        ConstraintSet.BOTTOM,
                        barrierCreateCourseTopic.id,
                        ConstraintSet.TOP
                    )
                }
            } else {
                // The visibility change is applied to both constraint sets. The text and icon
                // fields are filled below.
                mlCreateCourse.updateState(intArrayOf(R.id.start, R.id.end)) {
                    setVisibility(cardCreateCourseApk.id, View.VISIBLE)
                }
                ivCreateCourseApkIcon.loadImage(apkInfo.iconUrl)
                tvCreateCourseApkLabel.text = apkInfo.label
                tvCreateCourseApkSize.text = SizeFormatter.format(apkInfo.size)
                tvCreateCourseApkVersion.text = l0_2.c(
                    R.string.string_common_version_format,
                    apkInfo.versionName
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the keyboard listener as soon as the view exists.
        toggleKeyboard(true)
        topBarBinding.tvCommonTopBarTitle.setText(R.string.string_create_course_title)
        // The page fills flCreateCourseInput, since -1 is MATCH_PARENT for both sides.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                viewBinding.flCreateCourseInput,
                ViewGroup.LayoutParams(-1, -1)
            )
            .closeIndicator()
            .setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Tells the view model the page is ready to receive calls.
                    viewModel.onPageLoaded()
                }
            })
            .addJavascriptInterface("postsFun", CoursePostsFun { json, type ->
                if (type == "publish") {
                    viewModel.publish(json)
                } else if (type == "draft") {
                    viewModel.saveDraft(json)
                }
            })
            .createAgentWeb()
            .go("file:///android_asset/course/index.html")

        InputLimitHelper.bind(
            viewBinding.etCreateCourseTitle,
            null,
            false,
            null,
            viewModel
        )

        viewBinding.apply {
            btnCreateCourseActionImg.onSafeClick {
                runThenHideKeyboard {
                    showPicker()
                }
            }
            btnCreateCourseActionUser.onSafeClick {
                runThenHideKeyboard {
                    viewModel.switchPanel(CreateCourseState.Panel.User)
                }
            }
            btnCreateCourseActionGroup.onSafeClick {
                runThenHideKeyboard {
                    viewModel.switchPanel(CreateCourseState.Panel.Group)
                }
            }
            btnCreateCourseActionPosts.onSafeClick {
                runThenHideKeyboard {
                    viewModel.switchPanel(CreateCourseState.Panel.Posts)
                }
            }
            btnCreateCourseActionAlbum.onSafeClick {
                runThenHideKeyboard {
                    viewModel.switchPanel(CreateCourseState.Panel.Album)
                }
            }
            btnCreateCourseActionApk.onSafeClick {
                runThenHideKeyboard {
                    showApkDialog()
                }
            }
            // The pager adapter receives the same launch arguments as this fragment.
            vpCreateCourse.adapter = CreateCoursePagerAdapter(this@CreateCourseFragment, args)
        }
        // Each panel button's icon is tinted on whenever the selected panel changes. A button
        // without a drawable is skipped by the safe call.
        viewModel.stateFlow.map { it.panel }.distinctUntilChanged().onEach {
            viewBinding.btnCreateCourseActionUser.drawable?.setTint(
                pickTextColor(
                    it == CreateCourseState.Panel.User
                )
            )
            viewBinding.btnCreateCourseActionGroup.drawable?.setTint(
                pickTextColor(
                    it == CreateCourseState.Panel.Group
                )
            )
            viewBinding.btnCreateCourseActionPosts.drawable?.setTint(
                pickTextColor(
                    it == CreateCourseState.Panel.Posts
                )
            )
            viewBinding.btnCreateCourseActionAlbum.drawable?.setTint(
                pickTextColor(
                    it == CreateCourseState.Panel.Album
                )
            )
        }.launchWithLifecycle(viewLifecycleOwner)

        // Expanded state animates the motion layout to the end set, where the pager sits;
        // collapsed returns it to the start set.
        viewModel.stateFlow.map { it.isExpanded }.distinctUntilChanged().onEach {
            if (it) {
                viewBinding.mlCreateCourse.transitionToState(R.id.end)
            } else {
                viewBinding.mlCreateCourse.transitionToState(R.id.start)
            }
        }.launchWithLifecycle(viewLifecycleOwner)

        // The pager is shown only while a panel is visible.
        viewModel.stateFlow.map { it.isPanelVisible }.distinctUntilChanged().onEach { createCourse ->
            viewBinding.vpCreateCourse.isVisible = createCourse
        }.launchWithLifecycle(viewLifecycleOwner)

        // Shows the title length count that the view model keeps up to date.
        viewModel.stateFlow.map { it.titleCount }.distinctUntilChanged().onEach {
            viewBinding.tvCreateCourseTitleCount.text = it.toString()
        }.launchWithLifecycle(viewLifecycleOwner)

        // Rebuilds the topic chips with each topic's value as the model id, so two topics with the
        // same value would clash. Tapping a chip reopens the topic selector with that topic.
        viewModel.stateFlow.map { it.topics }.distinctUntilChanged().onEach { topics ->
            viewBinding.rvCreateCourseTopic.withModels {
                topics.forEach { topic ->
                    createCourseTopicItem {
                        id(topic.value)
                        value(topic.label)
                        onClickListener { _ ->
                            runThenHideKeyboard {
                                topicController.select(topic.value, true)
                            }
                        }
                    }
                }
            }

        }.launchWithLifecycle(viewLifecycleOwner)
        // The view model owns the page index. Jumps are made without animation.
        viewModel.stateFlow.map { it.pageIndex }.distinctUntilChanged().onEach {
            viewBinding.vpCreateCourse.setCurrentItem(it, false)
        }.launchWithLifecycle(viewLifecycleOwner)

        // Only APK and edit-course launches start with an APK card, and the other two cases hide
        // it.
        when (args) {
            is CreatePostsArgs.ApkInfo -> updateApkCard((args as CreatePostsArgs.ApkInfo).apkInfo)
            is CreatePostsArgs.EditCourse -> updateApkCard((args as CreatePostsArgs.EditCourse).apkInfo)
            is CreatePostsArgs.EditPosts -> updateApkCard(null)
            is CreatePostsArgs.None -> updateApkCard(null)
        }

        // Every queued call is sent into the page with its method, callback and parameters. Calls
        // made while agentWeb is null are dropped.
        viewModel.jsCalls.onEach {
            agentWeb?.jsAccessEntrace?.quickCallJs(it.method, it.callback, *it.params)
        }.launchWithLifecycle(viewLifecycleOwner)

        // Publishing starts in the page. The JSON reaches viewModel.publish only when the page
        // calls back through postsFun with type "publish".
        viewBinding.btnCreateCourseContinue.onSafeClick {
            agentWeb?.jsAccessEntrace?.quickCallJs("jsGetDataCallback", "publish")
        }
        viewBinding.btnCreateCourseTopic.onSafeClick {
            runThenHideKeyboard {
                showTopicSelectDialog()
            }
        }
    }

    private fun showTopicSelectDialog() {
        lifecycleScope.launch {
            // Suspends for the current state snapshot, so the dialog opens with the topics already
            // chosen.
            val data = viewModel.awaitState()
            val showingCodeList = data.topics
            // The root id is null when no APK is attached.
            val rootId = data.apkInfo?.apkId
            topicController.show(showingCodeList, rootId, false)
        }
    }

    fun toggleKeyboard(isOpen: Boolean) {
        // Does nothing if the fragment is detached. True registers keyboardListener, and false
        // makes the KeyboardUtils call on the window.
        val act = activity ?: return
        if (isOpen) {
            KeyboardUtils.registerSoftInputChangedListener(act, keyboardListener)
        } else {
            KeyboardUtils.n(act.window)
        }
    }
}
