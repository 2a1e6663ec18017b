/*
 * Provides typed fields for the fragment_store_search layout: a search TextView, a back ImageView,
 * a keyword EditText and a holder View, all under a LinearLayout root. Both inflate overloads end
 * in bind. bind resolves the four views in a fixed order and creates the object only after every
 * lookup has succeeded. If a view is absent, no object is made and an exception names the missing
 * id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Binding for fragment_store_search: back, the keyword input, the search button and the result list (fragment_common_refresh_rv).
 */
public final class FragmentStoreSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStoreSearch;

  @NonNull
  public final ImageView btnStoreSearchBack;

  @NonNull
  public final EditText etStoreSearch;

  /**
   * Declared as a plain View, so the view carrying this id may be of any class.
   */
  @NonNull
  public final View holderSrlCommon;

  private FragmentStoreSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStoreSearch, @NonNull ImageView btnStoreSearchBack, @NonNull EditText etStoreSearch, @NonNull View holderSrlCommon) {
    this.rootView = rootView;
    this.btnStoreSearch = btnStoreSearch;
    this.btnStoreSearchBack = btnStoreSearchBack;
    this.etStoreSearch = etStoreSearch;
    this.holderSrlCommon = holderSrlCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false is used only for layout params. addView attaches when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreSearchBinding bind(@NonNull View rootView) {
    int id;
    // The order is search button, back button, input, holder. id is set before each lookup, so
    // after a break it names the first view not found. Only descendants of rootView are searched.
    missingId: {
      id = R.id.btnStoreSearch;
      TextView btnStoreSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreSearch == null) {
        break missingId;
      }

      id = R.id.btnStoreSearchBack;
      ImageView btnStoreSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreSearchBack == null) {
        break missingId;
      }

      id = R.id.etStoreSearch;
      EditText etStoreSearch = ViewBindings.findChildViewById(rootView, id);
      if (etStoreSearch == null) {
        break missingId;
      }

      id = R.id.holderSrlCommon;
      View holderSrlCommon = ViewBindings.findChildViewById(rootView, id);
      if (holderSrlCommon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentStoreSearchBinding((LinearLayout) rootView, btnStoreSearch, btnStoreSearchBack, etStoreSearch, holderSrlCommon);
    }
    // For example, a layout missing only etStoreSearch gets past the first two lookups and reports
    // R.id.etStoreSearch by its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
