/*
 * Binds fragment_manage_apk_by_owner, which exposes the same two views as the manager binding, a
 * save TextView and an EpoxyRecyclerView under a ConstraintLayout root. inflate creates the tree
 * and optionally attaches it, and bind looks up both views by id and stores them.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import game.hero.ui.element.traditional.R;

public final class FragmentManageApkByOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnManageApkSave;

  @NonNull
  public final EpoxyRecyclerView rvManageApk;

  /**
   * The constructor takes the save button first and the list second. This is the reverse of the
   * manager binding's order, so arguments are not interchangeable between the two.
   */
  private FragmentManageApkByOwnerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnManageApkSave,
      @NonNull EpoxyRecyclerView rvManageApk) {
    this.rootView = rootView;
    this.btnManageApkSave = btnManageApkSave;
    this.rvManageApk = rvManageApk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageApkByOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and addView adds the root only when attachToParent is true. A
    // null parent with true fails at that call.
    View root = inflater.inflate(R.layout.fragment_manage_apk_by_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageApkByOwnerBinding bind(@NonNull View rootView) {
    // Lookups use findViewById on the root, searching the root and its descendants, without a null
    // check. The root is cast to ConstraintLayout.
    return new FragmentManageApkByOwnerBinding((ConstraintLayout) rootView,
        (TextView) rootView.findViewById(R.id.btnManageApkSave), (EpoxyRecyclerView) rootView.findViewById(R.id.rvManageApk));
  }
}
