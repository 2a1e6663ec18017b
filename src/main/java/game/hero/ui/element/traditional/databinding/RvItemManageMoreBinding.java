/*
 * Gives typed access to the two views of the rv_item_manage_more layout. inflate attaches the
 * layout into the caller's parent and passes that same parent to bind, so the parent becomes the
 * root rather than a newly built view. bind can also wrap a tree that already exists. The
 * constructor runs only after both lookups succeed, so both public fields are non-null.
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

public final class RvItemManageMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemManageMore;

  @NonNull
  public final TextView tvRvItemManageMore;

  private RvItemManageMoreBinding(@NonNull View rootView, @NonNull View bgRvItemManageMore, @NonNull TextView tvRvItemManageMore) {
    this.rootView = rootView;
    this.bgRvItemManageMore = bgRvItemManageMore;
    this.tvRvItemManageMore = tvRvItemManageMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, before any inflation, with a NullPointerException whose message is
    // "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_manage_more, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgRvItemManageMore;
      View bgRvItemManageMore = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemManageMore == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageMore;
      TextView tvRvItemManageMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageMore == null) {
        break missingId;
      }

      return new RvItemManageMoreBinding(rootView, bgRvItemManageMore, tvRvItemManageMore);
    }
    // id still holds the lookup that failed, so the message names the first missing view; for
    // example, it names tvRvItemManageMore when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
