/*
 * Ties the fragment_store_recommend_more layout to two fields: its LinearLayout root and
 * holderSrlCommon. inflate creates the view tree and passes its root to bind. bind requires the
 * holder view, then builds the binding.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Binding for fragment_store_recommend_more: the top bar (include_common_top_bar) over the list (fragment_common_refresh_rv).
 */
public final class FragmentStoreRecommendMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View holderSrlCommon;

  private FragmentStoreRecommendMoreBinding(@NonNull LinearLayout rootView, @NonNull View holderSrlCommon) {
    this.rootView = rootView;
    this.holderSrlCommon = holderSrlCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreRecommendMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreRecommendMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false only sets the root's layout params. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_store_recommend_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreRecommendMoreBinding bind(@NonNull View rootView) {
    int id;
    // A single required id. findChildViewById looks only below rootView, so the root itself never
    // matches.
    missingId: {
      id = R.id.holderSrlCommon;
      View holderSrlCommon = ViewBindings.findChildViewById(rootView, id);
      if (holderSrlCommon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentStoreRecommendMoreBinding((LinearLayout) rootView, holderSrlCommon);
    }
    // When the holder is absent, its full package:type/entry name is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
