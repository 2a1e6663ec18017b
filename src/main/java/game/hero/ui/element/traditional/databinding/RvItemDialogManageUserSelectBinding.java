/*
 * Provides the button area, text and selection overlay views of rv_item_dialog_manage_user_select.
 * inflate checks the parent with Objects.requireNonNull, inflates the layout into it and binds the
 * parent. bind looks up the three ids in order and raises a NullPointerException with the first
 * missing id's resource name, so a binding is created only when all three views are present.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;
import java.util.Objects;

/**
 * Immutable holder: the fields are fixed at construction and the class cannot be subclassed.
 */
public final class RvItemDialogManageUserSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnRvItemDialogManageUserSelect;

  @NonNull
  public final TextView tvRvItemDialogManageUserSelect;

  /**
   * Held as a plain View, so only View-level operations such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View fgRvItemDialogManageUserSelectSelect;

  private RvItemDialogManageUserSelectBinding(@NonNull View rootView, @NonNull View btnRvItemDialogManageUserSelect, @NonNull TextView tvRvItemDialogManageUserSelect, @NonNull View fgRvItemDialogManageUserSelectSelect) {
    this.rootView = rootView;
    this.btnRvItemDialogManageUserSelect = btnRvItemDialogManageUserSelect;
    this.tvRvItemDialogManageUserSelect = tvRvItemDialogManageUserSelect;
    this.fgRvItemDialogManageUserSelectSelect = fgRvItemDialogManageUserSelectSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDialogManageUserSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message parent when parent is null, before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_dialog_manage_user_select, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemDialogManageUserSelectBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the error path can report the exact failing id.
    int id;
    missingId: {
      id = R.id.btnRvItemDialogManageUserSelect;
      View btnRvItemDialogManageUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemDialogManageUserSelect == null) {
        break missingId;
      }

      id = R.id.tvRvItemDialogManageUserSelect;
      TextView tvRvItemDialogManageUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemDialogManageUserSelect == null) {
        break missingId;
      }

      // Checked last; if the first two lookups succeed and this one fails, the message names this
      // id.
      id = R.id.fgRvItemDialogManageUserSelectSelect;
      View fgRvItemDialogManageUserSelectSelect = ViewBindings.findChildViewById(rootView, id);
      if (fgRvItemDialogManageUserSelectSelect == null) {
        break missingId;
      }

      return new RvItemDialogManageUserSelectBinding(rootView, btnRvItemDialogManageUserSelect, tvRvItemDialogManageUserSelect, fgRvItemDialogManageUserSelectSelect);
    }
    // Reached only after a break; getResourceName converts the integer id into its package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
