/*
 * Lets the user choose a public or private type when creating a chat group. On creation the
 * fragment asks the view model to load the create rule. invalidate rebuilds the list from that
 * request: a loading item, an error item whose retry reloads, or two type entries whose tips are
 * formatted from the rule. Tapping an entry asks the view model to create a group with type 1 for
 * public or 0 for private. A subscription on the create request then shows the error, or opens the
 * new group with the returned id and type.
 */
package game.hero.ui.element.traditional.page.chat.group.create

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import personal.ErrorLogger
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragGroupCreateTypeBinding
import game.hero.ui.element.traditional.ext.addTo
import game.hero.ui.element.traditional.ext.createNormalFullError
import game.hero.ui.element.traditional.ext.createNormalFullLoading
import game.hero.ui.holder.impl.chat.group.create.GroupCreateTypeState
import game.hero.ui.holder.impl.chat.group.create.GroupCreateTypeVM
import app.chat.model.CreateRuleModel
import app.launch.DraneTorLauncher
import app.model.groupcreate.GroupCreateModel

class GroupCreateTypeFrag : BaseBindingFrag<FragGroupCreateTypeBinding>() {

  override val layoutId = R.layout.frag_group_create_type

  override val viewBinding by FragmentViewBindingDelegate(FragGroupCreateTypeBinding::class.java, this)

  private val viewModel: GroupCreateTypeVM by fragmentViewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Loading here rather than in onViewCreated requests the rule once per fragment instance, not
    // each time the view is recreated.
    viewModel.loadData()
    // uniqueOnly delivers each distinct async result once, so coming back to this fragment does
    // not show an old error again or reopen the same group.
    viewModel.onAsync(
      GroupCreateTypeState::createGroupAsync,
      uniqueOnly(),
      onFail = {
        ErrorLogger.showError(it, this@GroupCreateTypeFrag)
      },
      onSuccess = {
        DraneTorLauncher.open(it.groupId, it.groupType, true)
      }
    )
  }

  override fun invalidate() {
    withState(viewModel) { uiState ->
      val list = ArrayList<EpoxyModel<*>>()
      when (val ruleAsync = uiState.createRuleAsync) {
        is Loading -> {
          createNormalFullLoading().addTo(list)
        }
        is Success -> {
          buildTypeItems(list, ruleAsync())
        }
        is Fail -> {
          createNormalFullError(ruleAsync.error, viewModel::loadData).addTo(list)
        }
        else -> Unit
      }
      // When the request is neither loading, done nor failed, the list stays empty and the rows
      // are cleared.
      viewBinding.rvGroupCreateType.setModels(list)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_group_create_type_title)
  }

  private fun buildTypeItems(tar: MutableList<EpoxyModel<*>>, rule: CreateRuleModel) {
    // The public tip is formatted with the rule's title and the private tip with its text.
    val publicTip = StringUtils.getString(R.string.string_group_create_type_public_tip_format, rule.title)
    GroupCreateModel()
      .withId("public")
      .setIconRes(R.drawable.ic_group_create_type_public)
      .setTitleRes(R.string.string_group_create_type_public)
      .setTip(publicTip)
      .setClick {
        viewModel.createImGroup(1)
      }
      .addTo(tar)
    val privateTip = StringUtils.getString(R.string.string_group_create_type_private_tip_format, rule.text)
    GroupCreateModel()
      .withId("private")
      .setIconRes(R.drawable.ic_group_create_type_private)
      .setTitleRes(R.string.string_group_create_type_private)
      .setTip(privateTip)
      .setClick {
        viewModel.createImGroup(0)
      }
      .addTo(tar)
  }

}
