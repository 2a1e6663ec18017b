/*
 * Binds the album-posts item layout to typed view fields so callers can reach its thirteen views
 * without their own lookups. inflate attaches the layout to a caller-supplied parent and hands
 * that parent to bind. bind searches it for each id in a fixed order, then either builds the
 * binding with all views or throws a NullPointerException naming the first id it could not find.
 * The constructor is private and only bind calls it, so every public field on an instance is
 * non-null and final.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemLanriVexZallaViaBinding implements ViewBinding {
    /**
     * The view given to bind, which after inflate is the caller's parent rather than a view
     * created here.
     */
    @NonNull
    private final View rootView;

    /**
     * Each of the four Placeholders must exist under the root; bind fails on the first absent one
     * in declaration order, Large first.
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
    public final Space holderImageCount;

    @NonNull
    public final ShapeableImageView ivRvItemLanriVexZallaViaAvatar;

    @NonNull
    public final ShapeableImageView ivRvItemLanriVexZallaViaImage;

    @NonNull
    public final ImageView ivRvItemLanriVexZallaViaLike;

    /**
     * Declared as BLTextView, so the layout's view with this id must be that class or a subclass
     * for the cast in bind to succeed.
     */
    @NonNull
    public final BLTextView tvAlbumIconApkCount;

    @NonNull
    public final TextView tvRvItemLanriVexZallaVia;

    @NonNull
    public final TextView tvRvItemLanriVexZallaViaLike;

    @NonNull
    public final TextView tvRvItemLanriVexZallaViaNick;

    @NonNull
    public final TextView tvRvItemLanriVexZallaViaTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so it stores its arguments without
     * checking them.
     */
    private RvItemLanriVexZallaViaBinding(@NonNull View rootView,
            @NonNull Placeholder holderAlbumIconLarge, @NonNull Placeholder holderAlbumIconSmall,
            @NonNull Placeholder holderAlbumIconSmallHorizontal,
            @NonNull Placeholder holderAlbumIconSmallVertical, @NonNull Space holderImageCount,
            @NonNull ShapeableImageView ivRvItemLanriVexZallaViaAvatar,
            @NonNull ShapeableImageView ivRvItemLanriVexZallaViaImage,
            @NonNull ImageView ivRvItemLanriVexZallaViaLike,
            @NonNull BLTextView tvAlbumIconApkCount, @NonNull TextView tvRvItemLanriVexZallaVia,
            @NonNull TextView tvRvItemLanriVexZallaViaLike,
            @NonNull TextView tvRvItemLanriVexZallaViaNick,
            @NonNull TextView tvRvItemLanriVexZallaViaTitle) {
        this.rootView = rootView;
        this.holderAlbumIconLarge = holderAlbumIconLarge;
        this.holderAlbumIconSmall = holderAlbumIconSmall;
        this.holderAlbumIconSmallHorizontal = holderAlbumIconSmallHorizontal;
        this.holderAlbumIconSmallVertical = holderAlbumIconSmallVertical;
        this.holderImageCount = holderImageCount;
        this.ivRvItemLanriVexZallaViaAvatar = ivRvItemLanriVexZallaViaAvatar;
        this.ivRvItemLanriVexZallaViaImage = ivRvItemLanriVexZallaViaImage;
        this.ivRvItemLanriVexZallaViaLike = ivRvItemLanriVexZallaViaLike;
        this.tvAlbumIconApkCount = tvAlbumIconApkCount;
        this.tvRvItemLanriVexZallaVia = tvRvItemLanriVexZallaVia;
        this.tvRvItemLanriVexZallaViaLike = tvRvItemLanriVexZallaViaLike;
        this.tvRvItemLanriVexZallaViaNick = tvRvItemLanriVexZallaViaNick;
        this.tvRvItemLanriVexZallaViaTitle = tvRvItemLanriVexZallaViaTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemLanriVexZallaViaBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Attaches the inflated views to parent, so bind below searches parent's children; calling
        // inflate twice on one parent adds the views twice and each lookup returns the first
        // match.
        inflater.inflate(R.layout.rv_item_home_square_album_posts, parent);
        return RvItemLanriVexZallaViaBinding.bind(parent);
    }

    @NonNull
    public static RvItemLanriVexZallaViaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The label shares its name with the String declared after the block; Java keeps labels
        // apart from variables, so the two do not clash.
        missingId: {
            id = R.id.holderAlbumIconLarge;
            // findChildViewById returns null when rootView is not a ViewGroup, so binding a plain
            // view fails here and reports holderAlbumIconLarge; it searches only below rootView,
            // so an id on rootView itself is not found.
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

            id = R.id.holderImageCount;
            // A view with this id but another type ends in a ClassCastException at this assignment
            // rather than the missing-view exception below.
            Space holderImageCount = ViewBindings.findChildViewById(rootView, id);
            if (holderImageCount == null) {
                break missingId;
            }

            id = R.id.ivRvItemLanriVexZallaViaAvatar;
            ShapeableImageView ivRvItemLanriVexZallaViaAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRvItemLanriVexZallaViaAvatar == null) {
                break missingId;
            }

            id = R.id.ivRvItemLanriVexZallaViaImage;
            ShapeableImageView ivRvItemLanriVexZallaViaImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRvItemLanriVexZallaViaImage == null) {
                break missingId;
            }

            id = R.id.ivRvItemLanriVexZallaViaLike;
            ImageView ivRvItemLanriVexZallaViaLike = ViewBindings.findChildViewById(rootView, id);
            if (ivRvItemLanriVexZallaViaLike == null) {
                break missingId;
            }

            id = R.id.tvAlbumIconApkCount;
            BLTextView tvAlbumIconApkCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumIconApkCount == null) {
                break missingId;
            }

            id = R.id.tvRvItemLanriVexZallaVia;
            TextView tvRvItemLanriVexZallaVia = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemLanriVexZallaVia == null) {
                break missingId;
            }

            id = R.id.tvRvItemLanriVexZallaViaLike;
            TextView tvRvItemLanriVexZallaViaLike = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemLanriVexZallaViaLike == null) {
                break missingId;
            }

            id = R.id.tvRvItemLanriVexZallaViaNick;
            TextView tvRvItemLanriVexZallaViaNick = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemLanriVexZallaViaNick == null) {
                break missingId;
            }

            id = R.id.tvRvItemLanriVexZallaViaTitle;
            TextView tvRvItemLanriVexZallaViaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemLanriVexZallaViaTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the arguments follow the
            // constructor's parameter order, which matches the field order.
            return new RvItemLanriVexZallaViaBinding(rootView,
                    holderAlbumIconLarge, holderAlbumIconSmall, holderAlbumIconSmallHorizontal,
                    holderAlbumIconSmallVertical, holderImageCount, ivRvItemLanriVexZallaViaAvatar,
                    ivRvItemLanriVexZallaViaImage, ivRvItemLanriVexZallaViaLike,
                    tvAlbumIconApkCount, tvRvItemLanriVexZallaVia,
                    tvRvItemLanriVexZallaViaLike, tvRvItemLanriVexZallaViaNick,
                    tvRvItemLanriVexZallaViaTitle);
        }
        // Turns the id into its full resource name in package:id/name form, for example ending in
        // id/tvRvItemLanriVexZallaViaTitle, so the message names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // If only the title view is missing, the first twelve lookups pass, id holds
        // R.id.tvRvItemLanriVexZallaViaTitle at the break, and the message names that view; if
        // several are missing, only the first in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
