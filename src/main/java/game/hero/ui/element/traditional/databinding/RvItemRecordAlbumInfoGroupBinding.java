/*
 * Wraps the rv_item_record_album_info_group layout, whose LinearLayout root has no child views
 * held by this binding, so it exposes only getRoot. Both inflate overloads still pass through
 * bind, which does no lookups and just wraps the root.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemRecordAlbumInfoGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private RvItemRecordAlbumInfoGroupBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemRecordAlbumInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemRecordAlbumInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout's own root is returned; parent, if given, lends layout params and receives
        // the view only when attachToParent is true.
        View root = inflater.inflate(R.layout.rv_item_record_album_info_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemRecordAlbumInfoGroupBinding bind(@NonNull View rootView) {
        // Only a null check: null throws a NullPointerException with message rootView. A non-null
        // view of another class fails at the LinearLayout cast instead.
        Objects.requireNonNull(rootView, "rootView");

        return new RvItemRecordAlbumInfoGroupBinding((LinearLayout) rootView);
    }
}
