/*
 * Edits the manager-side record of one APK on a single screen. On creation the fragment asks the
 * view model to load the record and subscribes to the save result. Each invalidate rebuilds the
 * Epoxy list from one state snapshot: a full-screen loading or error item until the fetch
 * succeeds, then three item groups. Their clicks send edits back to the view model through a
 * shared input dialog, a Material date picker, toggle callbacks and a media picker, and the next
 * state change redraws the list.
 */
package game.hero.ui.element.traditional.page.manage.apk.manager

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import manage.apk.manager.ManageApkState
import com.google.android.material.datepicker.MaterialDatePicker
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentManageApkByManagerBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.ext.toUri
import game.hero.ui.element.traditional.picker.pick
import game.hero.ui.element.traditional.ext.createNormalFullError
import game.hero.ui.element.traditional.ext.createNormalFullLoading
import manage.apk.manager.ManageApkByManagerVM
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import personal.MediaPickerUtil

/**
 * APK 管理端管理信息编辑页。
 * 流程：进入页面拉取详情 -> 编辑输入/开关/日期区域/图片 -> 点击保存发起更新。
 * 交互依赖：输入弹窗通过 viewModel 回调更新 state；保存结果由 [SaveFlow] 统一处理。
 */
class ManageApkByManagerFragment : BaseBindingFrag<FragmentManageApkByManagerBinding>() {

    override val layoutId: Int = R.layout.fragment_manage_apk_by_manager

    /**
     * Scoped to this fragment by fragmentViewModel; every edit below calls into it, and invalidate
     * reads its state.
     */
    private val viewModel: ManageApkByManagerVM by fragmentViewModel()

    override val viewBinding: FragmentManageApkByManagerBinding by FragmentViewBindingDelegate(
        FragmentManageApkByManagerBinding::class.java,
        this
    )

    // 统一的输入弹窗控制器，所有输入更新都经此处回传 viewModel。
    private val inputDialog: ManageApkInputDialog by lazy {
        // Built lazily on the first showInputDialog call, the callback maps each input type to one
        // field update; for example, a TokenType submission of "abc" becomes
        // viewModel.updateReason("abc").
        ManageApkInputDialog(this) { urlType, input ->
            when (urlType) {
                ManageApkInputDialog.InputType.CodeType -> viewModel.updateLabel(input)
                ManageApkInputDialog.InputType.UrlType -> viewModel.updateFirstUrl(input)
                ManageApkInputDialog.InputType.PathType -> viewModel.updateSecondUrl(input)
                ManageApkInputDialog.InputType.NameType -> viewModel.updateRemark(input)
                ManageApkInputDialog.InputType.TokenType -> viewModel.updateReason(input)
            }
        }
    }

    /**
     * The load runs once per fragment instance, not each time the view is recreated, so a new view
     * reuses the data already in state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化拉取详情。
        viewModel.loadManageInfo()
        // 监听保存结果：成功后提示并关闭页面，失败提示原因。
        viewModel.onAsync(ManageApkState::updateState, uniqueOnly("save"), onFail = {
            // 失败回调：提示失败原因。
            ToastUtils.showShort("${StringUtils.getString(R.string.string_common_save_failed)},${it.message}")
        }) {
            // uniqueOnly("save") delivers each Success of updateState only once, so a retained
            // success does not toast and close the page again when the subscription is
            // re-registered.
            ToastUtils.showShort(R.string.string_common_save_success)
            finishPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 头部标题与底部保存按钮绑定好动作，保存实际交给 viewModel。
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_manage_apk_title)
        // The save outcome arrives through the updateState subscription registered in onCreate,
        // not through this click handler.
        viewBinding.btnManageApkSave.setClickAction { viewModel.save() }
    }

    /**
     * Mavericks calls this after state changes; the list is rebuilt from scratch and Epoxy diffs
     * the new models against the old ones by id.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            viewBinding.rvManageApk.withModels {
                // Despite the variable name, this holds fetchState, the load result; the save
                // result lives in updateState.
                val updateAsync = state.fetchState
                val infoEpoxyModel = state.updateData

                when {
                    // 加载中展示全屏 loading。
                    updateAsync is Loading -> createNormalFullLoading().addTo(this)
                    // 加载失败时展示错误占位，点击重新拉取详情。
                    updateAsync is Fail -> createNormalFullError(updateAsync.error, viewModel::loadManageInfo).addTo(this)

                    // Any other case, such as Success with null updateData, matches no branch and
                    // leaves the list empty.
                    updateAsync is Success && infoEpoxyModel != null -> {
                        // 顶部信息：点击标签触发编辑弹窗。
                        rvItemManageApkTopInfo {
                            // Fixed ids keep each of the three items stable across rebuilds, so
                            // Epoxy updates them in place.
                            id("topInfo")
                            iconUrl(infoEpoxyModel.iconUrl)
                            label(infoEpoxyModel.label)
                            pkgName(infoEpoxyModel.packageName)
                            signSha256(infoEpoxyModel.signSha256)
                            showEdit(true)
                            // 标签输入弹窗。
                            labelEditClick { _ -> showInputDialog(ManageApkInputDialog.InputType.CodeType, infoEpoxyModel.label) }
                        }

                        // 中间信息：开关状态，点击交给 viewModel 处理。
                        rvItemManageApkBtn {
                            id("btnInfo")
                            hideIndex(infoEpoxyModel.flagA)
                            hideDetail(infoEpoxyModel.flagB)
                            isRecommend(infoEpoxyModel.flagC)
                            isAdvertise(infoEpoxyModel.flagD)
                            // Each toggle goes straight to the view model, and the new flag value
                            // reaches the switch only through the next invalidate.
                            hideIndexClick(viewModel::toggleFlagA)
                            hideDetailClick(viewModel::toggleFlagB)
                            isRecommendClick(viewModel::toggleFlagC)
                            isAdvertiseClick(viewModel::toggleFlagD)
                        }

                        // 底部信息：链接等输入、日期与区域选择；图片区域绑定选图逻辑。
                        rvItemManageApkBottomInfo {
                            id("bottomInfo")
                            // Item setter names differ from the data fields: googleUrl shows
                            // firstUrl, appleUrl shows secondUrl and homeUrl shows remark. These
                            // match the dialog types UrlType, PathType and NameType used below.
                            googleUrl(infoEpoxyModel.firstUrl)
                            appleUrl(infoEpoxyModel.secondUrl)
                            homeUrl(infoEpoxyModel.remark)
                            homeApk(infoEpoxyModel.auditFlag)
                            pubTime(infoEpoxyModel.startDate)
                            updateTime(infoEpoxyModel.expireDate)
                            pubArea(infoEpoxyModel.area)
                            recommendReason(infoEpoxyModel.reason)
                            googleUrlClick { _ -> showInputDialog(ManageApkInputDialog.InputType.UrlType, infoEpoxyModel.firstUrl) }
                            appleUrlClick { _ -> showInputDialog(ManageApkInputDialog.InputType.PathType, infoEpoxyModel.secondUrl) }
                            homeUrlClick { _ -> showInputDialog(ManageApkInputDialog.InputType.NameType, infoEpoxyModel.remark) }
                            homeApkClick { viewModel.toggleAuditFlag() }
                            pubTimeClick { showDatePicker(viewModel::updateStartDate) }
                            updateTimeClick { showDatePicker(viewModel::updateExpireDate) }
                            // The update method is handed to the item directly, so the item
                            // supplies the chosen area value itself; no dialog is opened here.
                            pubAreaClick(viewModel::updateArea)
                            // reason may be null, so an empty string is passed as the dialog's
                            // starting text.
                            recommendReasonClick { _ -> showInputDialog(ManageApkInputDialog.InputType.TokenType, infoEpoxyModel.reason ?: "") }
                            // 点击图片区域打开选图。
                            imageClick { launchMediaPicker() }
                            // 图片优先展示本地新选图，其次展示服务端已有图，最后走占位。
                            val uri = state.newUploadImage
                            val serverImg = infoEpoxyModel.image
                            when {
                                // A newly picked local image takes priority; when both are set,
                                // the uri from updateImage is shown instead of the server image.
                                uri != null -> imageInfo(uri)
                                serverImg != null -> imageInfo(serverImg)
                                else -> defaultImage(true)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showDatePicker(updateBlock: (String) -> Unit) {
        val materialDatePicker = MaterialDatePicker.Builder.datePicker().build()
        materialDatePicker.addOnPositiveButtonClickListener {
            // The picker reports the chosen day as epoch milliseconds at UTC midnight. Formatting
            // in UTC keeps that day, whereas a zone west of UTC would render the previous day.
            updateBlock.invoke(DateTime(it, DateTimeZone.UTC).toString("yyyy-MM-dd"))
        }
        // Shown on childFragmentManager, so the picker is tied to this fragment.
        materialDatePicker.show(childFragmentManager, "select date")
    }

    private fun showInputDialog(type: ManageApkInputDialog.InputType, input: String) {
        // 复用同一个输入弹窗实例。
        inputDialog.showInput(type, input)
        // showInput must run before showing, so the reused dialog carries the new type and
        // starting text; a fresh XPopup wrapper is built on every call.
        XPopup.Builder(context).asCustom(inputDialog).show()
    }

    /**
     * Allows one image, with camera and preview enabled. If the result cannot be turned into a
     * Uri, nothing is updated and the current image stays.
     */
    private fun launchMediaPicker() {
        // 配置并打开图片选择器。
        MediaPickerUtil.configPictureSelector(requireActivity(), true)
            .maxSelectNum(1)
            .isCamera(true)
            .isPreviewImage(true)
            .pick { result ->
                result.toUri()?.let { uri ->
                    // 将选中的图片交给 viewModel。
                    viewModel.updateImage(uri)
                }
            }
    }
}
