/*
 * Binds the APK-select message item layout to five typed views. inflate attaches the layout to a
 * caller's parent and binds that parent. bind looks up the button, divider, icon, label and
 * version views in that order and throws a NullPointerException naming the first missing id, so a
 * returned binding always has all five.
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

public final class RvItemMessageApkSelectBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final BLTextView btnRvItemMessageApkSelect;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup; only its
     * presence is checked.
     */
    @NonNull
    public final View dividerRvItemMessageApkSelect;

    @NonNull
    public final ShapeableImageView ivRvItemMessageApkSelectIcon;

    @NonNull
    public final TextView tvRvItemMessageApkSelectLabel;

    @NonNull
    public final TextView tvRvItemMessageApkSelectVersion;

    private RvItemMessageApkSelectBinding(@NonNull View rootView,
            @NonNull BLTextView btnRvItemMessageApkSelect,
            @NonNull View dividerRvItemMessageApkSelect,
            @NonNull ShapeableImageView ivRvItemMessageApkSelectIcon,
            @NonNull TextView tvRvItemMessageApkSelectLabel,
            @NonNull TextView tvRvItemMessageApkSelectVersion) {
        this.rootView = rootView;
        this.btnRvItemMessageApkSelect = btnRvItemMessageApkSelect;
        this.dividerRvItemMessageApkSelect = dividerRvItemMessageApkSelect;
        this.ivRvItemMessageApkSelectIcon = ivRvItemMessageApkSelectIcon;
        this.tvRvItemMessageApkSelectLabel = tvRvItemMessageApkSelectLabel;
        this.tvRvItemMessageApkSelectVersion = tvRvItemMessageApkSelectVersion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemMessageApkSelectBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a parent given, inflate adds the views to parent, so the parent becomes this
        // binding's root.
        inflater.inflate(R.layout.rv_item_message_apk_select, parent);
        return RvItemMessageApkSelectBinding.bind(parent);
    }

    @NonNull
    public static RvItemMessageApkSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnRvItemMessageApkSelect;
            // Returns null when rootView is not a ViewGroup, so such a root always fails at this
            // first lookup and the message names btnRvItemMessageApkSelect.
            BLTextView btnRvItemMessageApkSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnRvItemMessageApkSelect == null) {
                break missingId;
            }

            id = R.id.dividerRvItemMessageApkSelect;
            View dividerRvItemMessageApkSelect = ViewBindings.findChildViewById(rootView, id);
            if (dividerRvItemMessageApkSelect == null) {
                break missingId;
            }

            id = R.id.ivRvItemMessageApkSelectIcon;
            ShapeableImageView ivRvItemMessageApkSelectIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRvItemMessageApkSelectIcon == null) {
                break missingId;
            }

            id = R.id.tvRvItemMessageApkSelectLabel;
            TextView tvRvItemMessageApkSelectLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemMessageApkSelectLabel == null) {
                break missingId;
            }

            id = R.id.tvRvItemMessageApkSelectVersion;
            TextView tvRvItemMessageApkSelectVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemMessageApkSelectVersion == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null, so the private constructor
            // never receives a null view.
            return new RvItemMessageApkSelectBinding(rootView, btnRvItemMessageApkSelect,
                    dividerRvItemMessageApkSelect, ivRvItemMessageApkSelectIcon,
                    tvRvItemMessageApkSelectLabel, tvRvItemMessageApkSelectVersion);
        }
        // If only the version view is missing, the first four lookups pass, id is left at
        // R.id.tvRvItemMessageApkSelectVersion, and this resolves it to that view's full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
