/*
 * Gives typed access to an item layout holding a continue button, an icon and three texts for
 * info, label and size. bind checks the five children in a fixed order, stops at the first missing
 * one, and builds the binding only when all are present. Each found view is cast to its declared
 * type, so a view of another class under the same id throws ClassCastException instead. inflate
 * attaches the layout to the caller's parent and binds that parent, so getRoot returns the parent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkInfoSimpleBinding implements ViewBinding {
    @NonNull
    public final BLTextView btnItemApkInfoSimpleContinue;
    @NonNull
    public final ShapeableImageView ivItemApkInfoSimpleIcon;
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvItemApkInfoSimpleInfo;
    @NonNull
    public final TextView tvItemApkInfoSimpleLabel;
    @NonNull
    public final TextView tvItemApkInfoSimpleSize;

    /**
     * Private, so instances come only from bind. The three TextView parameters share a type, so
     * swapping them would compile yet bind texts to the wrong fields.
     */
    private RvItemApkInfoSimpleBinding(@NonNull View rootView, @NonNull BLTextView btnItemApkInfoSimpleContinue, @NonNull ShapeableImageView ivItemApkInfoSimpleIcon, @NonNull TextView tvItemApkInfoSimpleInfo, @NonNull TextView tvItemApkInfoSimpleLabel, @NonNull TextView tvItemApkInfoSimpleSize) {
        this.rootView = rootView;
        this.btnItemApkInfoSimpleContinue = btnItemApkInfoSimpleContinue;
        this.ivItemApkInfoSimpleIcon = ivItemApkInfoSimpleIcon;
        this.tvItemApkInfoSimpleInfo = tvItemApkInfoSimpleInfo;
        this.tvItemApkInfoSimpleLabel = tvItemApkInfoSimpleLabel;
        this.tvItemApkInfoSimpleSize = tvItemApkInfoSimpleSize;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RvItemApkInfoSimpleBinding bind(@NonNull View rootView) {
        // id tracks the child being looked up. For example, if the button and icon exist but the
        // info text does not, id holds the info text's id when the nesting falls through, and the
        // message names that resource.
        int id = R.id.btnItemApkInfoSimpleContinue;
        BLTextView btnItemApkInfoSimpleContinue = (BLTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnItemApkInfoSimpleContinue != null) {
            id = R.id.ivItemApkInfoSimpleIcon;
            ShapeableImageView ivItemApkInfoSimpleIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivItemApkInfoSimpleIcon != null) {
                id = R.id.tvItemApkInfoSimpleInfo;
                TextView tvItemApkInfoSimpleInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvItemApkInfoSimpleInfo != null) {
                    id = R.id.tvItemApkInfoSimpleLabel;
                    TextView tvItemApkInfoSimpleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvItemApkInfoSimpleLabel != null) {
                        id = R.id.tvItemApkInfoSimpleSize;
                        TextView tvItemApkInfoSimpleSize = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvItemApkInfoSimpleSize != null) {
                            return new RvItemApkInfoSimpleBinding(rootView, btnItemApkInfoSimpleContinue, ivItemApkInfoSimpleIcon, tvItemApkInfoSimpleInfo, tvItemApkInfoSimpleLabel, tvItemApkInfoSimpleSize);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RvItemApkInfoSimpleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent with the message "parent" before inflating, because the views are
        // attached to it and it becomes the bound root.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.rv_item_apk_info_simple, parent);
        return bind(parent);
    }
}
