/*
 * Inflates or binds a dialog made of a title, an EpoxyRecyclerView list and a confirm button. Both
 * inflate overloads end in bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing id. Filling the list is left to the caller through
 * the exposed recycler field.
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
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import game.hero.ui.element.traditional.R;

public final class DialogManageUserSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogManageUserSelectTitle;

  /**
   * bind requires the view under this id to be an EpoxyRecyclerView. A plain RecyclerView there
   * fails the assignment with ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView rvDialogManageUserSelect;

  @NonNull
  public final TextView btnDialogManageUserSelectConfirm;

  private DialogManageUserSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogManageUserSelectTitle, @NonNull EpoxyRecyclerView rvDialogManageUserSelect, @NonNull TextView btnDialogManageUserSelectConfirm) {
    this.rootView = rootView;
    this.tvDialogManageUserSelectTitle = tvDialogManageUserSelectTitle;
    this.rvDialogManageUserSelect = rvDialogManageUserSelect;
    this.btnDialogManageUserSelectConfirm = btnDialogManageUserSelectConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageUserSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageUserSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation. Adding the view is a
    // separate step, so it is attached only after inflation completes.
    View root = inflater.inflate(R.layout.dialog_manage_user_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageUserSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDialogManageUserSelectTitle;
      TextView tvDialogManageUserSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogManageUserSelectTitle == null) {
        break missingId;
      }

      // Runs only if the title was found. A missing title ends bind before this lookup.
      id = R.id.rvDialogManageUserSelect;
      EpoxyRecyclerView rvDialogManageUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogManageUserSelect == null) {
        break missingId;
      }

      id = R.id.btnDialogManageUserSelectConfirm;
      TextView btnDialogManageUserSelectConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogManageUserSelectConfirm == null) {
        break missingId;
      }

      return new DialogManageUserSelectBinding((LinearLayout) rootView, tvDialogManageUserSelectTitle, rvDialogManageUserSelect, btnDialogManageUserSelectConfirm);
    }
    // Only reached by break, with id holding the first absent view, for example
    // R.id.rvDialogManageUserSelect if the title exists but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
