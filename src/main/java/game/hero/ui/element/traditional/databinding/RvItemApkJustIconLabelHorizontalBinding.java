/*
 * Gives typed access to a horizontal item layout made of an icon and a label text. bind looks up
 * the icon first and the label second among the root's children. If either is absent, it throws
 * and names the first missing id. inflate attaches the layout to the caller's parent and binds the
 * parent, so getRoot returns it.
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

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkJustIconLabelHorizontalBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ShapeableImageView ivRvItemApkJustIconLabel;
    @NonNull
    public final TextView tvRvItemSearchResultLabel;

    private RvItemApkJustIconLabelHorizontalBinding(@NonNull View rootView, @NonNull ShapeableImageView ivRvItemApkJustIconLabel, @NonNull TextView tvRvItemSearchResultLabel) {
        this.rootView = rootView;
        this.ivRvItemApkJustIconLabel = ivRvItemApkJustIconLabel;
        this.tvRvItemSearchResultLabel = tvRvItemSearchResultLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RvItemApkJustIconLabelHorizontalBinding bind(@NonNull View rootView) {
        // Each found view is cast to the declared type, so a layout that puts another view class
        // under this id throws ClassCastException rather than the missing-view exception.
        int id = R.id.ivRvItemApkJustIconLabel;
        ShapeableImageView ivRvItemApkJustIconLabel = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivRvItemApkJustIconLabel != null) {
            id = R.id.tvRvItemSearchResultLabel;
            TextView tvRvItemSearchResultLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemSearchResultLabel != null) {
                return new RvItemApkJustIconLabelHorizontalBinding(rootView, ivRvItemApkJustIconLabel, tvRvItemSearchResultLabel);
            }
        }
        // Reached when either lookup returned null; getResourceName turns the id left in id into
        // its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RvItemApkJustIconLabelHorizontalBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws here with the message "parent" before the layout is inflated into
        // it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.rv_item_apk_just_icon_label_horizontal, parent);
        return bind(parent);
    }
}
