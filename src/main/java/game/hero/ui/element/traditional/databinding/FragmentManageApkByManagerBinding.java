/*
 * Binds fragment_manage_apk_by_manager: a ConstraintLayout root holding an EpoxyRecyclerView and a
 * TextView. inflate builds the tree, attaching it only on request, and passes it to bind. bind
 * fetches both children by id in one constructor call.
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

public final class FragmentManageApkByManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvManageApk;

  @NonNull
  public final TextView btnManageApkSave;

  /**
   * The private constructor only stores what bind passes in. The parameter order is list first,
   * then save button.
   */
  private FragmentManageApkByManagerBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView rvManageApk, @NonNull TextView btnManageApkSave) {
    this.rootView = rootView;
    this.rvManageApk = rvManageApk;
    this.btnManageApkSave = btnManageApkSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageApkByManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView on parent does the
    // attaching, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_manage_apk_by_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageApkByManagerBinding bind(@NonNull View rootView) {
    // Both children are found with findViewById on the root, and their results are not checked for
    // null. The root must be a ConstraintLayout, or the cast throws.
    return new FragmentManageApkByManagerBinding((ConstraintLayout) rootView, (EpoxyRecyclerView) rootView.findViewById(R.id.rvManageApk), (TextView) rootView.findViewById(R.id.btnManageApkSave));
  }
}
