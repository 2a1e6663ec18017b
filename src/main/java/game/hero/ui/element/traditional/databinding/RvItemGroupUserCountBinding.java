/*
 * Exposes the one TextView of rv_item_group_user_count. inflate attaches the layout into a parent
 * and binds that parent. bind throws a NullPointerException naming the id when the text view
 * cannot be found.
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

/** Binds rv_item_group_user_count. */
public final class RvItemGroupUserCountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGroupUserCount;

  private RvItemGroupUserCountBinding(@NonNull View rootView, @NonNull TextView tvRvItemGroupUserCount) {
    this.rootView = rootView;
    this.tvRvItemGroupUserCount = tvRvItemGroupUserCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupUserCountBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent becomes the binding's root, so getRoot returns that container rather than a
    // separate row view.
    inflater.inflate(R.layout.rv_item_group_user_count, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupUserCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemGroupUserCount;
      TextView tvRvItemGroupUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemGroupUserCount == null) {
        break missingId;
      }

      return new RvItemGroupUserCountBinding(rootView, tvRvItemGroupUserCount);
    }
    // Reached only through the break above, while id still holds R.id.tvRvItemGroupUserCount;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
