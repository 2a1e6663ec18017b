/*
 * Shows a drop-down dialog that lists every store area, marks the current one and reports the
 * tapped area to the caller. showAreas must be called to fill the list. A tap first installs a
 * dismiss listener and then closes the dialog, so selectChanged runs only after the close
 * finishes. Pressing back removes that listener first, so backing out reports nothing.
 */
package game.hero.ui.element.traditional.page.home.store

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import areamodel.RvItemStoreAreaSelectModel
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogStoreAreaSelectBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class StoreAreaSelectDialog(fragment: Fragment, private val selectChanged: (StoreAreaParam) -> Unit) : BaseDialog<DialogStoreAreaSelectBinding>(fragment, R.layout.dialog_store_area_select, 0) {
	init {
		setOutSideDismiss(true)
	}

	/**
	 * Built lazily on first use and then reused on every later showAreas call on this dialog
	 * instance.
	 */
	private val areaList by lazy { StoreAreaParam.allAreas() }

	override fun bindView(view: View): DialogStoreAreaSelectBinding {
		return DialogStoreAreaSelectBinding.bind(view)
	}

	override fun onCreateShowAnimation(): Animation {
		return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
	}

	override fun onCreateDismissAnimation(): Animation {
		return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
	}

	override fun onBackPressed(): Boolean {
		// Drop any pending selection callback before closing
		setOnDismissListener(null)
		return super.onBackPressed()
	}

	/**
	 * Rebuilds the Epoxy rows from areaList and marks the one equal to area as current. Each row's
	 * id is its reqValue, so two areas sharing a reqValue would give Epoxy duplicate ids.
	 */
	fun showAreas(area: StoreAreaParam) {
		viewBinding.rvStoreAreaSelect.withModels {
			this@StoreAreaSelectDialog.areaList.forEach {
				RvItemStoreAreaSelectModel()
					.id(it.reqValue)
					.setIsCur(it == area)
					.setParam(it)
					.setClickListener { clickedModel, _, _, _ ->
						// Report the selection only once the dialog has closed
						this@StoreAreaSelectDialog.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
							override fun onDismiss() {
								// The non-null assertion relies on setParam having been called on
								// this model when the row was built.
								this@StoreAreaSelectDialog.selectChanged(clickedModel.getParam()!!)
							}
						})
						// Closing the dialog is what fires the listener installed just above.
						this@StoreAreaSelectDialog.dismiss()
					}.addTo(this@withModels)
			}
		}
	}
}
