/*
 * Binds fragment_home_store, which has a LinearLayout root holding an ImageView, a DslTabLayout
 * and a ViewPager. inflate creates the tree and passes it to bind. bind looks up the three
 * children in order and either builds the binding or throws, naming the first absent id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

import game.hero.ui.element.traditional.R;

/**
 * Binding for fragment_home_store: the record button, the tab strip and the pager of the store tab (the search bar is include_store_search).
 */
public final class FragmentHomeStoreBinding implements ViewBinding {
  /**
   * This field is typed as LinearLayout, so getRoot returns the concrete root type without a cast
   * at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnHomeStoreRecord;

  @NonNull
  public final DslTabLayout tlHomeStore;

  @NonNull
  public final ViewPager vpHomeStore;

  private FragmentHomeStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnHomeStoreRecord, @NonNull DslTabLayout tlHomeStore, @NonNull ViewPager vpHomeStore) {
    this.rootView = rootView;
    this.btnHomeStoreRecord = btnHomeStoreRecord;
    this.tlHomeStore = tlHomeStore;
    this.vpHomeStore = vpHomeStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for a detached inflate with no parent. The caller adds the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The explicit addView below only runs when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeStoreBinding bind(@NonNull View rootView) {
    // This variable is updated before each lookup so that the code after the labeled block knows
    // which lookup failed.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are absent. The record
      // button is checked first, then the tab strip, then the pager.
      id = R.id.btnHomeStoreRecord;
      ImageView btnHomeStoreRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeStoreRecord == null) {
        break missingId;
      }

      id = R.id.tlHomeStore;
      DslTabLayout tlHomeStore = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeStore == null) {
        break missingId;
      }

      id = R.id.vpHomeStore;
      ViewPager vpHomeStore = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeStore == null) {
        break missingId;
      }

      // Only reached with all three views present. If the root is not a LinearLayout, the cast
      // throws ClassCastException.
      return new FragmentHomeStoreBinding((LinearLayout) rootView, btnHomeStoreRecord, tlHomeStore, vpHomeStore);
    }
    // Reached only through a break. For example, a layout without vpHomeStore leaves id as
    // R.id.vpHomeStore, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
