/*
 * Gives typed access to a list-item layout containing a spacer and a status text, so callers look
 * them up once instead of on every use. inflate adds the layout's views to the caller's parent and
 * passes that parent to bind. bind finds each required child by id and either builds the binding
 * or throws. The root stored by bind is the view it was given, so after inflate getRoot returns
 * the parent, not a new item view.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkInfoRecommendBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Space spaceItemApkInfoLabelEnd;
    @NonNull
    public final TextView tvItemApkInfoStatus;

    private RvItemApkInfoRecommendBinding(@NonNull View rootView, @NonNull Space spaceItemApkInfoLabelEnd, @NonNull TextView tvItemApkInfoStatus) {
        this.rootView = rootView;
        this.spaceItemApkInfoLabelEnd = spaceItemApkInfoLabelEnd;
        this.tvItemApkInfoStatus = tvItemApkInfoStatus;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RvItemApkInfoRecommendBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a child is missing it still holds the id
        // of the first one not found, and the exception names that resource.
        int id = R.id.spaceItemApkInfoLabelEnd;
        Space spaceItemApkInfoLabelEnd = (Space) ViewBindings.findChildViewById(rootView, id);
        if (spaceItemApkInfoLabelEnd != null) {
            id = R.id.tvItemApkInfoStatus;
            TextView tvItemApkInfoStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemApkInfoStatus != null) {
                return new RvItemApkInfoRecommendBinding(rootView, spaceItemApkInfoLabelEnd, tvItemApkInfoStatus);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RvItemApkInfoRecommendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.rv_item_apk_info_recommend, parent);
        return bind(parent);
    }
}
