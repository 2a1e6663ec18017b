/*
 * Holds the views of fragment_home_personal_stock: five TextViews and a ViewPager under a
 * LinearLayout root. Callers either inflate the layout through inflate or pass an already inflated
 * view to bind. Either way, bind looks up each child once by id and stores it in a final field, so
 * later access costs no further search.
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

/** Binds fragment_home_personal_stock. */
public final class FragmentHomePersonalStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first of five TextViews, all filled from R.id entries with the same names, in the
   * order in which the constructor lists them.
   */
  @NonNull
  public final TextView btnHomePersonalStockAll;

  @NonNull
  public final TextView btnHomePersonalStockStock;

  @NonNull
  public final TextView btnHomePersonalStockUpdate;

  @NonNull
  public final TextView btnHomePersonalStockBackup;

  @NonNull
  public final TextView btnHomePersonalStockUploadApk;

  /**
   * The ViewPager sits under the same root as the TextViews. Its pages and adapter are set outside
   * this class.
   */
  @NonNull
  public final ViewPager vpHomePersonalStock;

  private FragmentHomePersonalStockBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHomePersonalStockAll,
      @NonNull TextView btnHomePersonalStockStock, @NonNull TextView btnHomePersonalStockUpdate,
      @NonNull TextView btnHomePersonalStockBackup, @NonNull TextView btnHomePersonalStockUploadApk, @NonNull ViewPager vpHomePersonalStock) {
    this.rootView = rootView;
    this.btnHomePersonalStockAll = btnHomePersonalStockAll;
    this.btnHomePersonalStockStock = btnHomePersonalStockStock;
    this.btnHomePersonalStockUpdate = btnHomePersonalStockUpdate;
    this.btnHomePersonalStockBackup = btnHomePersonalStockBackup;
    this.btnHomePersonalStockUploadApk = btnHomePersonalStockUploadApk;
    this.vpHomePersonalStock = vpHomePersonalStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePersonalStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root by hand if asked. A true
    // attachToParent with a null parent therefore stops at addView.
    View root = inflater.inflate(R.layout.fragment_home_personal_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePersonalStockBinding bind(@NonNull View rootView) {
    // Each lookup uses findViewById on the root, which searches the root and its descendants; no
    // missing-id check is made here. The cast to LinearLayout throws ClassCastException if the
    // root is of another type.
    return new FragmentHomePersonalStockBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.btnHomePersonalStockAll),
        (TextView) rootView.findViewById(R.id.btnHomePersonalStockStock),
        (TextView) rootView.findViewById(R.id.btnHomePersonalStockUpdate),
        (TextView) rootView.findViewById(R.id.btnHomePersonalStockBackup),
        (TextView) rootView.findViewById(R.id.btnHomePersonalStockUploadApk),
        (ViewPager) rootView.findViewById(R.id.vpHomePersonalStock));
  }
}
