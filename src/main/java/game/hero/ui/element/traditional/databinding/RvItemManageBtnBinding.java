/*
 * Binds the single TextView of the rv_item_manage_btn layout, failing fast with a
 * NullPointerException that names the id when that view is absent.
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

public final class RvItemManageBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRvItemManage;

  private RvItemManageBtnBinding(@NonNull View rootView, @NonNull TextView btnRvItemManage) {
    this.rootView = rootView;
    this.btnRvItemManage = btnRvItemManage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this gives a null parent an NPE with message
    // "parent" before inflate is reached.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_manage_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageBtnBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block leaves id holding the lookup that failed, which the code
    // after the block turns into a readable name; the local String below may share the label's
    // name because labels have their own namespace.
    missingId: {
      id = R.id.btnRvItemManage;
      TextView btnRvItemManage = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemManage == null) {
        break missingId;
      }

      return new RvItemManageBtnBinding(rootView, btnRvItemManage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
