/*
 * Pages through the images in the arguments, one per page: the fragment's root view is itself the
 * ViewPager2, and an inline adapter inflates a page for each image and loads it. On first creation
 * the pager jumps to the given position; after a restore the position is left untouched.
 */
package game.hero.ui.element.traditional.page.watcher.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.args
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.ext.loadImage

/** The images of [ImageWatcherArgs] a page each, opened at its current one. */
class ImageWatcherFrag : Fragment(R.layout.frag_image_watcher) {

    private val args: ImageWatcherArgs by args()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's root must be a ViewPager2, or this cast throws.
        val pager = view as ViewPager2
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = args.imageList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.frag_image_watcher_child, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The when covers the one subclass of ImageWatcherInfo, and the root inflated from
                // frag_image_watcher_child must be an ImageView.
                when (val image = args.imageList[position]) {
                    is ImageWatcherInfo.Oss -> (holder.itemView as ImageView).loadImage(image.info, image.level)
                }
            }
        }
        // false jumps straight to the page without animating; for example, with five images and
        // curPosition 3 it opens on the fourth.
        if (savedInstanceState == null) pager.setCurrentItem(args.curPosition, false)
    }
}
