/*
 * Gives typed access to the sixteen views of a comment list item: image views, texts, a spacer, a
 * background view and three ConstraintLayout Groups. bind looks up each one among the root's
 * children in a fixed order inside a labelled block. It leaves the block at the first missing view
 * so that one exception path reports it, and builds the binding only when all are found. inflate
 * attaches the layout to the caller's parent and binds that parent, so getRoot returns the parent
 * rather than a separate item view.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemCommentBinding implements ViewBinding {
        /**
         * Fields are public and final, set once by the private constructor, so a binding can be
         * read freely but never re-pointed at other views. Each is non-null because bind refuses
         * to build the binding when any view is missing.
         */
        @NonNull
        public final BLView bgRvItemCommentImageCount;
        /**
         * A ConstraintLayout Group applies its visibility to every view it references, so changing
         * this field's visibility shows or hides that whole set at once rather than each view
         * separately.
         */
        @NonNull
        public final Group groupRvItemCommentApk;
        @NonNull
        public final Group groupRvItemCommentImage;
        @NonNull
        public final Group groupRvItemCommentImageCount;
        @NonNull
        public final ShapeableImageView ivRvItemCommentApkIcon;
        @NonNull
        public final ShapeableImageView ivRvItemCommentAvatar;
        @NonNull
        public final ShapeableImageView ivRvItemCommentImage;
        @NonNull
        public final ImageView ivRvItemCommentImageCount;
        @NonNull
        public final ImageView ivRvItemCommentLike;
        @NonNull
        public final Space spaceRvItemCommentImageCountBgStart;
        @NonNull
        public final TextView tvRvItemCommentApkDeveloper;
        @NonNull
        public final TextView tvRvItemCommentApkLabel;
        @NonNull
        public final TextView tvRvItemCommentContent;
        @NonNull
        public final BLTextView tvRvItemCommentImageCount;
        @NonNull
        public final TextView tvRvItemCommentLike;
        @NonNull
        public final TextView tvRvItemCommentNick;
        /**
         * Holds the view bind was given; after inflate this is the caller's parent, not a view
         * created for the item.
         */
        @NonNull
        private final View rootView;

        /**
         * Argument order must match the field list. Several parameters share a type (three Groups,
         * three ShapeableImageViews, several TextViews), so a swapped pair would compile but wire
         * a field to the wrong view.
         */
        private RvItemCommentBinding(@NonNull View rootView,
                        @NonNull BLView bgRvItemCommentImageCount,
                        @NonNull Group groupRvItemCommentApk,
                        @NonNull Group groupRvItemCommentImage,
                        @NonNull Group groupRvItemCommentImageCount,
                        @NonNull ShapeableImageView ivRvItemCommentApkIcon,
                        @NonNull ShapeableImageView ivRvItemCommentAvatar,
                        @NonNull ShapeableImageView ivRvItemCommentImage,
                        @NonNull ImageView ivRvItemCommentImageCount,
                        @NonNull ImageView ivRvItemCommentLike,
                        @NonNull Space spaceRvItemCommentImageCountBgStart,
                        @NonNull TextView tvRvItemCommentApkDeveloper,
                        @NonNull TextView tvRvItemCommentApkLabel,
                        @NonNull TextView tvRvItemCommentContent,
                        @NonNull BLTextView tvRvItemCommentImageCount,
                        @NonNull TextView tvRvItemCommentLike,
                        @NonNull TextView tvRvItemCommentNick) {
                this.rootView = rootView;
                this.bgRvItemCommentImageCount = bgRvItemCommentImageCount;
                this.groupRvItemCommentApk = groupRvItemCommentApk;
                this.groupRvItemCommentImage = groupRvItemCommentImage;
                this.groupRvItemCommentImageCount = groupRvItemCommentImageCount;
                this.ivRvItemCommentApkIcon = ivRvItemCommentApkIcon;
                this.ivRvItemCommentAvatar = ivRvItemCommentAvatar;
                this.ivRvItemCommentImage = ivRvItemCommentImage;
                this.ivRvItemCommentImageCount = ivRvItemCommentImageCount;
                this.ivRvItemCommentLike = ivRvItemCommentLike;
                this.spaceRvItemCommentImageCountBgStart = spaceRvItemCommentImageCountBgStart;
                this.tvRvItemCommentApkDeveloper = tvRvItemCommentApkDeveloper;
                this.tvRvItemCommentApkLabel = tvRvItemCommentApkLabel;
                this.tvRvItemCommentContent = tvRvItemCommentContent;
                this.tvRvItemCommentImageCount = tvRvItemCommentImageCount;
                this.tvRvItemCommentLike = tvRvItemCommentLike;
                this.tvRvItemCommentNick = tvRvItemCommentNick;
        }

        @Override
        @NonNull
        public View getRoot() {
                return rootView;
        }

        /**
         * The root must already contain the layout's views, for example the parent after inflate
         * has filled it; bind does no inflating itself.
         */
        @NonNull
        public static RvItemCommentBinding bind(@NonNull View rootView) {
                // Declared outside the block so its last value survives a break and can name the
                // missing view after the block ends.
                int id;
                // Each break missing jumps past the return to the throw below, which keeps the
                // sixteen checks flat instead of nesting them as the other bindings do.
                missing: {
                        id = R.id.bgRvItemCommentImageCount;
                        // findChildViewById is generic, so the result is assigned without a cast.
                        // If the layout puts a different view class under this id, the assignment
                        // throws ClassCastException instead of reporting a missing view.
                        BLView bgRvItemCommentImageCount = ViewBindings.findChildViewById(rootView, id);
                        if (bgRvItemCommentImageCount == null)
                                break missing;

                        id = R.id.groupRvItemCommentApk;
                        Group groupRvItemCommentApk = ViewBindings.findChildViewById(rootView, id);
                        if (groupRvItemCommentApk == null)
                                break missing;

                        id = R.id.groupRvItemCommentImage;
                        Group groupRvItemCommentImage = ViewBindings.findChildViewById(rootView, id);
                        if (groupRvItemCommentImage == null)
                                break missing;

                        id = R.id.groupRvItemCommentImageCount;
                        Group groupRvItemCommentImageCount = ViewBindings.findChildViewById(rootView, id);
                        if (groupRvItemCommentImageCount == null)
                                break missing;

                        id = R.id.ivRvItemCommentApkIcon;
                        ShapeableImageView ivRvItemCommentApkIcon = ViewBindings.findChildViewById(rootView, id);
                        if (ivRvItemCommentApkIcon == null)
                                break missing;

                        id = R.id.ivRvItemCommentAvatar;
                        ShapeableImageView ivRvItemCommentAvatar = ViewBindings.findChildViewById(rootView, id);
                        if (ivRvItemCommentAvatar == null)
                                break missing;

                        id = R.id.ivRvItemCommentImage;
                        ShapeableImageView ivRvItemCommentImage = ViewBindings.findChildViewById(rootView, id);
                        if (ivRvItemCommentImage == null)
                                break missing;

                        id = R.id.ivRvItemCommentImageCount;
                        ImageView ivRvItemCommentImageCount = ViewBindings.findChildViewById(rootView, id);
                        if (ivRvItemCommentImageCount == null)
                                break missing;

                        id = R.id.ivRvItemCommentLike;
                        ImageView ivRvItemCommentLike = ViewBindings.findChildViewById(rootView, id);
                        if (ivRvItemCommentLike == null)
                                break missing;

                        // A Space is looked up and kept like any other child, so removing it from
                        // the layout makes bind fail even though it draws nothing.
                        id = R.id.spaceRvItemCommentImageCountBgStart;
                        Space spaceRvItemCommentImageCountBgStart = ViewBindings.findChildViewById(rootView, id);
                        if (spaceRvItemCommentImageCountBgStart == null)
                                break missing;

                        id = R.id.tvRvItemCommentApkDeveloper;
                        TextView tvRvItemCommentApkDeveloper = ViewBindings.findChildViewById(rootView, id);
                        if (tvRvItemCommentApkDeveloper == null)
                                break missing;

                        id = R.id.tvRvItemCommentApkLabel;
                        TextView tvRvItemCommentApkLabel = ViewBindings.findChildViewById(rootView, id);
                        if (tvRvItemCommentApkLabel == null)
                                break missing;

                        id = R.id.tvRvItemCommentContent;
                        TextView tvRvItemCommentContent = ViewBindings.findChildViewById(rootView, id);
                        if (tvRvItemCommentContent == null)
                                break missing;

                        // This text is a BLTextView while the neighbouring texts are plain
                        // TextViews, so the layout must declare it with that class or the
                        // assignment fails.
                        id = R.id.tvRvItemCommentImageCount;
                        BLTextView tvRvItemCommentImageCount = ViewBindings.findChildViewById(rootView, id);
                        if (tvRvItemCommentImageCount == null)
                                break missing;

                        id = R.id.tvRvItemCommentLike;
                        TextView tvRvItemCommentLike = ViewBindings.findChildViewById(rootView, id);
                        if (tvRvItemCommentLike == null)
                                break missing;

                        id = R.id.tvRvItemCommentNick;
                        TextView tvRvItemCommentNick = ViewBindings.findChildViewById(rootView, id);
                        if (tvRvItemCommentNick == null)
                                break missing;

                        // Reached only when all sixteen lookups succeeded; the arguments follow
                        // the constructor's parameter order exactly.
                        return new RvItemCommentBinding(rootView, bgRvItemCommentImageCount, groupRvItemCommentApk,
                                        groupRvItemCommentImage, groupRvItemCommentImageCount, ivRvItemCommentApkIcon,
                                        ivRvItemCommentAvatar, ivRvItemCommentImage, ivRvItemCommentImageCount,
                                        ivRvItemCommentLike, spaceRvItemCommentImageCountBgStart, tvRvItemCommentApkDeveloper,
                                        tvRvItemCommentApkLabel, tvRvItemCommentContent, tvRvItemCommentImageCount,
                                        tvRvItemCommentLike, tvRvItemCommentNick);
                }
                // id holds the id of the first missing view in lookup order. For example, if the
                // background and the first two Groups are found but groupRvItemCommentImageCount
                // is not, the message names that Group's resource.
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        @NonNull
        public static RvItemCommentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                // A null parent throws here with the message "parent" before any inflating. The
                // two-argument inflate then attaches the new views to parent, so bind searches
                // parent's children for the sixteen ids.
                Objects.requireNonNull(parent, "parent");
                inflater.inflate(R.layout.rv_item_comment, parent);
                return bind(parent);
        }
}
