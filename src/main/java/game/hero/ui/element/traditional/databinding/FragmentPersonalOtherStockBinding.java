/*
 * Holds typed references to the LinearLayout root of fragment_personal_other_stock, its three
 * TextViews and its ViewPager. inflate inflates the layout, optionally attaches it to parent, and
 * hands the root to bind. bind looks up the four views and passes them to the private constructor
 * in a single expression, with no separate checking step.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import game.hero.ui.element.traditional.R;

/** Binds fragment_personal_other_stock. */
public final class FragmentPersonalOtherStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnWelteTecStockAll;

  @NonNull
  public final TextView btnWelteTecStockStock;

  @NonNull
  public final TextView btnWelteTecStockUpdate;

  @NonNull
  public final ViewPager vpWelteTecStock;

  private FragmentPersonalOtherStockBinding(@NonNull LinearLayout rootView, @NonNull TextView btnWelteTecStockAll,
      @NonNull TextView btnWelteTecStockStock, @NonNull TextView btnWelteTecStockUpdate, @NonNull ViewPager vpWelteTecStock) {
    this.rootView = rootView;
    this.btnWelteTecStockAll = btnWelteTecStockAll;
    this.btnWelteTecStockStock = btnWelteTecStockStock;
    this.btnWelteTecStockUpdate = btnWelteTecStockUpdate;
    this.vpWelteTecStock = vpWelteTecStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalOtherStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false only shapes the root's layout params; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_personal_other_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalOtherStockBinding bind(@NonNull View rootView) {
    // None of these lookups is checked: findViewById returns null for an id it does not find, and
    // that null is stored in the field as is. findViewById also matches rootView itself. A found
    // view of another type throws ClassCastException at its cast, as does a root that is not a
    // LinearLayout.
    return new FragmentPersonalOtherStockBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.btnWelteTecStockAll),
        (TextView) rootView.findViewById(R.id.btnWelteTecStockStock),
        (TextView) rootView.findViewById(R.id.btnWelteTecStockUpdate),
        (ViewPager) rootView.findViewById(R.id.vpWelteTecStock));
  }
}
