/*
 * Binds fragment_manage_user: a back ImageView, a title TextView and an EpoxyRecyclerView under a
 * LinearLayout root. inflate creates the tree, optionally attaches it and calls bind. bind looks
 * up the three children in order and builds the binding only if all three exist, otherwise it
 * throws with the missing id's name.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import game.hero.ui.element.traditional.R;

public final class FragmentManageUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCommonTopBarBack;

  @NonNull
  public final TextView tvCommonTopBarTitle;

  @NonNull
  public final EpoxyRecyclerView rvManageUser;

  private FragmentManageUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCommonTopBarBack, @NonNull TextView tvCommonTopBarTitle, @NonNull EpoxyRecyclerView rvManageUser) {
    this.rootView = rootView;
    this.btnCommonTopBarBack = btnCommonTopBarBack;
    this.tvCommonTopBarTitle = tvCommonTopBarTitle;
    this.rvManageUser = rvManageUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageUserBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent, detached form of inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. The root joins parent only through the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_manage_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageUserBinding bind(@NonNull View rootView) {
    // This local variable carries the id of the lookup in progress out of the labeled block for
    // the error message.
    int id;
    missingId: {
      // The top-bar back button and title are found by their ids anywhere below rootView, just
      // like the list, so they can sit in a nested layout.
      id = R.id.btnCommonTopBarBack;
      ImageView btnCommonTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonTopBarBack == null) {
        break missingId;
      }

      id = R.id.tvCommonTopBarTitle;
      TextView tvCommonTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTopBarTitle == null) {
        break missingId;
      }

      id = R.id.rvManageUser;
      EpoxyRecyclerView rvManageUser = ViewBindings.findChildViewById(rootView, id);
      if (rvManageUser == null) {
        break missingId;
      }

      // All three views are non-null here, which matches the @NonNull fields. The root cast throws
      // if the layout's root is not a LinearLayout.
      return new FragmentManageUserBinding((LinearLayout) rootView, btnCommonTopBarBack, tvCommonTopBarTitle, rvManageUser);
    }
    // Reached only when a lookup breaks out. getResourceName turns the saved id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
