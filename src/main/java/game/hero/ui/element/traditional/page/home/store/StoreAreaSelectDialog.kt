package game.hero.ui.element.traditional.page.home.store

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import animation.AnimationFactory
import animation.AnimationStyle
import areamodel.RvItemStoreAreaSelectModel
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogStoreAreaSelectBinding
import razerdp.basepopup.BasePopupWindow

/**
 * Lists every store area. A picked area is passed to selectChanged only after the dialog closes,
 * never while it is open.
 */
class StoreAreaSelectDialog(fragment: Fragment, private val selectChanged: (StoreAreaParam) -> Unit) : BaseDialog<DialogStoreAreaSelectBinding>(fragment, R.layout.dialog_store_area_select, 0) {
	init {
		setCanceledOnTouchOutside(true)
	}

	/**
	 * Built on first use, then reused for every later showAreas call.
	 */
	private val areaList by lazy { StoreAreaParam.allAreas() }

	override fun createBinding(view: View): DialogStoreAreaSelectBinding {
		val binding = DialogStoreAreaSelectBinding.bind(view)

		return binding
	}

	override fun createShowAnimation(): Animation {
		val animShow = AnimationFactory.asAnimation().withStyle(AnimationStyle.ENTER).toShow()
		return animShow
	}

	override fun createDismissAnimation(): Animation {
		val animDismiss = AnimationFactory.asAnimation().withStyle(AnimationStyle.EXIT).toDismiss()
		return animDismiss
	}

	override fun onBackPressed(): Boolean {
		// Drop any pending selection callback before closing
		onDismissListener = null
		return super.onBackPressed()
	}

	/**
	 * Rebuilds the list each call. Only the area equal to the given one is marked selected, so
	 * none is if nothing matches.
	 */
	fun showAreas(area: StoreAreaParam) {
		binding.rvStoreAreaSelect.withModels {
			this@StoreAreaSelectDialog.areaList.forEach {
				RvItemStoreAreaSelectModel()
					.setLabel(it.reqValue)
					.setSelected(it == area)
					.setParam(it)
					.setClickListener { clickedModel, p1, p2, p3 ->
						// Report the selection only once the dialog has closed
						this@StoreAreaSelectDialog.onDismissListener = object : BasePopupWindow.OnDismissListener() {
							override fun onDismiss() {
								// The param is always set from the area list above, so it is never
								// null here.
								this@StoreAreaSelectDialog.selectChanged(clickedModel.getParam()!!)
							}
						}
						// The listener must be set before this call, or the selection would not be
						// reported.
						this@StoreAreaSelectDialog.dismiss()
					}.addTo(this@withModels)
			}
		}
	}
}
