/*
 * Gives typed access to a list-item layout containing a reserve button and a spacer. inflate
 * attaches the layout's views to the caller's parent and binds that parent, so getRoot later
 * returns the parent itself. bind searches the root's children by id, button first and spacer
 * second, and builds the binding only when both are found.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkInfoReserveBinding implements ViewBinding {
    @NonNull
    public final BLTextView btnItemApkInfoReserve;
    @NonNull
    private final View rootView;
    @NonNull
    public final Space spaceItemApkInfoLabelEnd;

    private RvItemApkInfoReserveBinding(@NonNull View rootView, @NonNull BLTextView btnItemApkInfoReserve, @NonNull Space spaceItemApkInfoLabelEnd) {
        this.rootView = rootView;
        this.btnItemApkInfoReserve = btnItemApkInfoReserve;
        this.spaceItemApkInfoLabelEnd = spaceItemApkInfoLabelEnd;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RvItemApkInfoReserveBinding bind(@NonNull View rootView) {
        // If the button is missing, the spacer is never looked up; id keeps the button's id, so
        // the error names the button.
        int id = R.id.btnItemApkInfoReserve;
        BLTextView btnItemApkInfoReserve = (BLTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnItemApkInfoReserve != null) {
            id = R.id.spaceItemApkInfoLabelEnd;
            Space spaceItemApkInfoLabelEnd = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceItemApkInfoLabelEnd != null) {
                return new RvItemApkInfoReserveBinding(rootView, btnItemApkInfoReserve, spaceItemApkInfoLabelEnd);
            }
        }
        // getResourceName turns the numeric id left in id into the resource's full name for the
        // exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RvItemApkInfoReserveBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", before any view is inflated.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.rv_item_apk_info_reserve, parent);
        return bind(parent);
    }
}
