/*
 * Binds the single text view of rv_item_manage_user_version. inflate attaches the layout into the
 * parent, which becomes the root. bind returns a binding only when the view is found below that
 * root.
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

public final class RvItemManageUserVersionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemManageUserVersion;

  private RvItemManageUserVersionBinding(@NonNull View rootView, @NonNull TextView tvRvItemManageUserVersion) {
    this.rootView = rootView;
    this.tvRvItemManageUserVersion = tvRvItemManageUserVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageUserVersionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_manage_user_version, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageUserVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search runs below rootView, not on rootView itself, so the text view cannot be the
      // root.
      id = R.id.tvRvItemManageUserVersion;
      TextView tvRvItemManageUserVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageUserVersion == null) {
        break missingId;
      }

      return new RvItemManageUserVersionBinding(rootView, tvRvItemManageUserVersion);
    }
    // There is only one lookup, so a failure here always reports tvRvItemManageUserVersion by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
