/*
 * Binds the three views of rv_item_manage_switch: a plain View, a TextView and a SwitchButton from
 * the kyleduo switchbutton library. inflate attaches the layout into the caller's parent and binds
 * that parent as the root. bind looks the views up in a fixed order and throws on the first one it
 * cannot find, so a returned binding has all three fields set.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import game.hero.ui.element.traditional.R;
import java.util.Objects;

public final class RvItemManageSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemManageSwitch;

  @NonNull
  public final TextView tvRvItemManageSwitch;

  /**
   * Typed as the library's SwitchButton, so bind requires the view with this id to be of that
   * class.
   */
  @NonNull
  public final SwitchButton sbRvItemManageSwitch;

  private RvItemManageSwitchBinding(@NonNull View rootView, @NonNull View bgRvItemManageSwitch, @NonNull TextView tvRvItemManageSwitch, @NonNull SwitchButton sbRvItemManageSwitch) {
    this.rootView = rootView;
    this.bgRvItemManageSwitch = bgRvItemManageSwitch;
    this.tvRvItemManageSwitch = tvRvItemManageSwitch;
    this.sbRvItemManageSwitch = sbRvItemManageSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageSwitchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast on a null parent with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_manage_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgRvItemManageSwitch;
      View bgRvItemManageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemManageSwitch == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageSwitch;
      TextView tvRvItemManageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageSwitch == null) {
        break missingId;
      }

      id = R.id.sbRvItemManageSwitch;
      SwitchButton sbRvItemManageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbRvItemManageSwitch == null) {
        break missingId;
      }

      return new RvItemManageSwitchBinding(rootView, bgRvItemManageSwitch, tvRvItemManageSwitch, sbRvItemManageSwitch);
    }
    // id is whichever lookup broke out; if only the switch is absent, the message ends with the
    // resource name of sbRvItemManageSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
