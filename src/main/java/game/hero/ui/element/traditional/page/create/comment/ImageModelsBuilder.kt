/*
 * Fills a list controller with one tile per chosen image, then an optional add tile, for the
 * comment being written. Each tile's click goes back to the fragment. Tapping a chosen image asks
 * the presenter to remove that image, and tapping the add tile starts image picking through the
 * fragment's selectImageUseCase. Images are added in list order, so the add tile always comes
 * last.
 */
package game.hero.ui.element.traditional.page.create.comment

import android.net.Uri
import android.view.View
import com.airbnb.epoxy.t_2
import game.hero.ui.element.traditional.page.common.select.RvItemImageSelectPlus
import game.hero.ui.element.traditional.page.common.select.RvItemImageSelectPlusModel
import game.hero.ui.element.traditional.page.common.select.RvItemImageSelected
import game.hero.ui.element.traditional.page.common.select.RvItemImageSelectedModel

// Adds one model per chosen image, and an add button while the image limit is not reached.
internal class ImageModelsBuilder(private val images:List<Uri>,private val maxImages:Int,private val fragment:CreateCommentFragment) : Function1<t_2,Unit> {
    override fun invoke(controller: t_2) {
        images.forEach {
            controller.add(RvItemImageSelectedModel().apply {
                // The id comes from the Uri hash, so two equal Uris in the list get the same id.
                id(it.hashCode().toLong())
                image(it)
                onClick { m, selected, view, position -> onImageSelected(fragment,m, selected, view, position) }
            })
        }
        // With maxImages 3, lists of 0 to 2 images show the add tile and a list of 3 does not. A
        // maxImages of 0 or less never shows it.
        if(images.size < maxImages) {
            controller.add(RvItemImageSelectPlusModel().apply {
                id("tip")
                onClick { m, selectPlus, view, position -> onPlusClicked(fragment,m, selectPlus, view, position) }
            })
        }
    }

    private fun onImageSelected(fragment:CreateCommentFragment,model: RvItemImageSelectedModel, selected: RvItemImageSelected, view: View, position: Int) {
        // The image to remove is taken from the tapped model's Uri, not from its position in the
        // list.
        fragment.presenter.removeImage(model.image())
    }

    private fun onPlusClicked(fragment:CreateCommentFragment,model: RvItemImageSelectPlusModel, plus: RvItemImageSelectPlus, view: View, position: Int) {
        fragment.selectImageUseCase.select()
    }
}
