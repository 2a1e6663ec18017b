/*
 * Wraps the five child views of the rv_item_group_plus_user_select layout as typed fields, so
 * callers avoid repeated id lookups. inflate adds the layout's views into a given parent and
 * passes that parent to bind. bind looks up each id in a fixed order and builds the instance only
 * when all five exist.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_group_plus_user_select. */
public final class RvItemGroupPlusUserSelectBinding implements ViewBinding {
  /**
   * The view that bind received; getRoot returns it, and after inflate it is the parent container
   * rather than a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemGroupPlusSelect;

  @NonNull
  public final View bgRvItemGroupPlusSelectDot;

  @NonNull
  public final ImageView ivRvItemGroupPlusSelect;

  @NonNull
  public final ImageView ivRvItemGroupPlusSelectAvatar;

  @NonNull
  public final TextView tvRvItemGroupPlusSelectNick;

  /**
   * Private, so bind is the only way to build an instance, and every field therefore refers to a
   * view that was actually found.
   */
  private RvItemGroupPlusUserSelectBinding(@NonNull View rootView, @NonNull View bgRvItemGroupPlusSelect, @NonNull View bgRvItemGroupPlusSelectDot, @NonNull ImageView ivRvItemGroupPlusSelect, @NonNull ImageView ivRvItemGroupPlusSelectAvatar, @NonNull TextView tvRvItemGroupPlusSelectNick) {
    this.rootView = rootView;
    this.bgRvItemGroupPlusSelect = bgRvItemGroupPlusSelect;
    this.bgRvItemGroupPlusSelectDot = bgRvItemGroupPlusSelectDot;
    this.ivRvItemGroupPlusSelect = ivRvItemGroupPlusSelect;
    this.ivRvItemGroupPlusSelectAvatar = ivRvItemGroupPlusSelectAvatar;
    this.tvRvItemGroupPlusSelectNick = tvRvItemGroupPlusSelectNick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupPlusUserSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the inflated views to it, so the
    // layout's children become children of parent and bind can find them there.
    inflater.inflate(R.layout.rv_item_group_plus_user_select, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupPlusUserSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves the id
    // of the first missing view for the error below; views after it are never looked up.
    missingId: {
      id = R.id.bgRvItemGroupPlusSelect;
      View bgRvItemGroupPlusSelect = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemGroupPlusSelect == null) {
        break missingId;
      }

      id = R.id.bgRvItemGroupPlusSelectDot;
      View bgRvItemGroupPlusSelectDot = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemGroupPlusSelectDot == null) {
        break missingId;
      }

      id = R.id.ivRvItemGroupPlusSelect;
      ImageView ivRvItemGroupPlusSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemGroupPlusSelect == null) {
        break missingId;
      }

      id = R.id.ivRvItemGroupPlusSelectAvatar;
      ImageView ivRvItemGroupPlusSelectAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemGroupPlusSelectAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemGroupPlusSelectNick;
      TextView tvRvItemGroupPlusSelectNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemGroupPlusSelectNick == null) {
        break missingId;
      }

      return new RvItemGroupPlusUserSelectBinding(rootView, bgRvItemGroupPlusSelect, bgRvItemGroupPlusSelectDot, ivRvItemGroupPlusSelect, ivRvItemGroupPlusSelectAvatar, tvRvItemGroupPlusSelectNick);
    }
    // For example, if ivRvItemGroupPlusSelectAvatar is absent after the first three were found, id
    // still holds R.id.ivRvItemGroupPlusSelectAvatar and the message ends with that id's
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
