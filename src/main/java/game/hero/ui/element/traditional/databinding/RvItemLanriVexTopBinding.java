/*
 * Holds an item layout that has no views to look up: inflate adds the layout to a caller's parent
 * and binds that parent, and bind accepts any non-null view without checking its children.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemLanriVexTopBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private RvItemLanriVexTopBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemLanriVexTopBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Passing a non-null parent makes inflate attach the new views to it, so parent is the
        // root that getRoot returns.
        inflater.inflate(R.layout.rv_item_home_square_top, parent);
        return RvItemLanriVexTopBinding.bind(parent);
    }

    @NonNull
    public static RvItemLanriVexTopBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        return new RvItemLanriVexTopBinding(rootView);
    }
}
