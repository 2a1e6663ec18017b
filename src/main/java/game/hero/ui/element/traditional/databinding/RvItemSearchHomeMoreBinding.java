/*
 * Inflates rv_item_search_home_more into a host ViewGroup and keeps only that host as its root,
 * since it exposes no child views.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binds rv_item_search_home_more, a merge layout: its views are children of the host. */
public final class RvItemSearchHomeMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RvItemSearchHomeMoreBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHomeMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent; the binding gives no typed access to them, so callers reach
    // them through the parent.
    inflater.inflate(R.layout.rv_item_search_home_more, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchHomeMoreBinding bind(@NonNull View rootView) {
    // No IDs are looked up, so bind never throws for missing views and accepts any View as the
    // root.
    return new RvItemSearchHomeMoreBinding(rootView);
  }
}
