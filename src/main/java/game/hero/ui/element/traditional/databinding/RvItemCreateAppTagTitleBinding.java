/*
 * Gives typed access to the single TextView of the rv_item_create_app_tag_title layout. inflate
 * attaches the layout to a parent and binds that parent. bind looks the view up by id and throws a
 * NullPointerException naming the id if it is absent.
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

public final class RvItemCreateAppTagTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemCreateAppTagTitle;

  /**
   * Private; instances come only from bind, after the lookup has succeeded.
   */
  private RvItemCreateAppTagTitleBinding(@NonNull View rootView,
      @NonNull TextView tvRvItemCreateAppTagTitle) {
    this.rootView = rootView;
    this.tvRvItemCreateAppTagTitle = tvRvItemCreateAppTagTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreateAppTagTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemCreateAppTagTitle;
      TextView tvRvItemCreateAppTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCreateAppTagTitle == null) {
        break missingId;
      }

      return new RvItemCreateAppTagTitleBinding(rootView, tvRvItemCreateAppTagTitle);
    }
    // With a single lookup, a failure here always names tvRvItemCreateAppTagTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemCreateAppTagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_create_app_tag_title, parent);
    // Binds the parent, so ids are searched among all of its children, including any it held
    // before inflation.
    return bind(parent);
  }
}
