/*
 * Binds the album cell of the APK detail screen, which holds four ConstraintLayout Placeholder
 * views and a count label. The layout has no root of its own, so inflate puts the children into
 * the supplied parent, and bind then looks them up under that parent and keeps the parent as root.
 * A binding is produced only when all five IDs resolve. The first missing ID is turned into its
 * resource name and thrown as a NullPointerException.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkDetailAlbumBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Only referenced here; this class never sets which view any of the four placeholders shows.
     */
    @NonNull
    public final Placeholder holderAlbumIconLarge;

    @NonNull
    public final Placeholder holderAlbumIconSmall;

    @NonNull
    public final Placeholder holderAlbumIconSmallHorizontal;

    @NonNull
    public final Placeholder holderAlbumIconSmallVertical;

    @NonNull
    public final BLTextView tvAlbumIconApkCount;

    private RvItemApkDetailAlbumBinding(@NonNull View rootView,
                                        @NonNull Placeholder holderAlbumIconLarge,
                                        @NonNull Placeholder holderAlbumIconSmall,
                                        @NonNull Placeholder holderAlbumIconSmallHorizontal,
                                        @NonNull Placeholder holderAlbumIconSmallVertical,
                                        @NonNull BLTextView tvAlbumIconApkCount) {
        this.rootView = rootView;
        this.holderAlbumIconLarge = holderAlbumIconLarge;
        this.holderAlbumIconSmall = holderAlbumIconSmall;
        this.holderAlbumIconSmallHorizontal = holderAlbumIconSmallHorizontal;
        this.holderAlbumIconSmallVertical = holderAlbumIconSmallVertical;
        this.tvAlbumIconApkCount = tvAlbumIconApkCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemApkDetailAlbumBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so its value at the throw below is the one that
        // failed.
        int id;
        missingId: {
            id = R.id.holderAlbumIconLarge;
            Placeholder holderAlbumIconLarge = ViewBindings.findChildViewById(rootView, id);
            if (holderAlbumIconLarge == null) {
                break missingId;
            }

            id = R.id.holderAlbumIconSmall;
            Placeholder holderAlbumIconSmall = ViewBindings.findChildViewById(rootView, id);
            if (holderAlbumIconSmall == null) {
                break missingId;
            }

            id = R.id.holderAlbumIconSmallHorizontal;
            Placeholder holderAlbumIconSmallHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (holderAlbumIconSmallHorizontal == null) {
                break missingId;
            }

            id = R.id.holderAlbumIconSmallVertical;
            Placeholder holderAlbumIconSmallVertical = ViewBindings.findChildViewById(rootView, id);
            if (holderAlbumIconSmallVertical == null) {
                break missingId;
            }

            // The count label is checked last. When only it is missing, the four placeholders have
            // already been found and are discarded along with the exception.
            id = R.id.tvAlbumIconApkCount;
            BLTextView tvAlbumIconApkCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumIconApkCount == null) {
                break missingId;
            }

            // All five views were found, so the binding can be built with no null fields.
            return new RvItemApkDetailAlbumBinding(rootView, holderAlbumIconLarge,
                    holderAlbumIconSmall, holderAlbumIconSmallHorizontal,
                    holderAlbumIconSmallVertical, tvAlbumIconApkCount);
        }
        // getResourceName itself throws Resources.NotFoundException if the ID has no name in
        // rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RvItemApkDetailAlbumBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // The parent is required because it becomes the root; null is rejected before any
        // inflation happens.
        Objects.requireNonNull(parent, "parent");
        // The children go straight into parent, and bind below searches parent for them.
        inflater.inflate(R.layout.rv_item_apk_detail_album, parent);
        return RvItemApkDetailAlbumBinding.bind(parent);
    }
}
