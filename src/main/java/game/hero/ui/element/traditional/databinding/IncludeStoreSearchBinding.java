/*
 * Binds five views of include_store_search, two of them declared only as View, after inflate has
 * added the layout's content into a required parent. bind receives that parent as the root, finds
 * each id beneath its children in field order, and either constructs the instance or throws,
 * naming the first id it could not find. getRoot returns the parent passed to inflate.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Binding for include_store_search, the store search bar with its area button.
 */
public final class IncludeStoreSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup; only absence makes
   * it fail.
   */
  @NonNull
  public final View bgStoreSearch;

  @NonNull
  public final View bgStoreSearchArea;

  @NonNull
  public final TextView btnStoreSearchInput;

  @NonNull
  public final ImageView ivStoreAreaIcon;

  @NonNull
  public final TextView tvStoreAreaShort;

  private IncludeStoreSearchBinding(@NonNull View rootView, @NonNull View bgStoreSearch, @NonNull View bgStoreSearchArea, @NonNull TextView btnStoreSearchInput, @NonNull ImageView ivStoreAreaIcon, @NonNull TextView tvStoreAreaShort) {
    this.rootView = rootView;
    this.bgStoreSearch = bgStoreSearch;
    this.bgStoreSearchArea = bgStoreSearchArea;
    this.btnStoreSearchInput = btnStoreSearchInput;
    this.ivStoreAreaIcon = ivStoreAreaIcon;
    this.tvStoreAreaShort = tvStoreAreaShort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails with a message naming it, before the inflater
    // is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because a root is given; the returned view is not kept, since bind works from
    // parent.
    inflater.inflate(R.layout.include_store_search, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeStoreSearchBinding bind(@NonNull View rootView) {
    // Updated before every lookup; on a break it still holds the failing id, for example
    // R.id.ivStoreAreaIcon if that image view is absent, and the exception message then carries
    // its resource name.
    int id;
    missingId: {
      id = R.id.bgStoreSearch;
      View bgStoreSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgStoreSearch == null) {
        break missingId;
      }

      id = R.id.bgStoreSearchArea;
      View bgStoreSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (bgStoreSearchArea == null) {
        break missingId;
      }

      id = R.id.btnStoreSearchInput;
      TextView btnStoreSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreSearchInput == null) {
        break missingId;
      }

      id = R.id.ivStoreAreaIcon;
      ImageView ivStoreAreaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreAreaIcon == null) {
        break missingId;
      }

      id = R.id.tvStoreAreaShort;
      TextView tvStoreAreaShort = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAreaShort == null) {
        break missingId;
      }

      return new IncludeStoreSearchBinding(rootView, bgStoreSearch, bgStoreSearchArea, btnStoreSearchInput, ivStoreAreaIcon, tvStoreAreaShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
