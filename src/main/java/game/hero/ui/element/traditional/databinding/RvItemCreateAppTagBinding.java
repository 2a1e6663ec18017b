/*
 * Gives typed access to the single BLTextView of the rv_item_create_app_tag layout. inflate
 * attaches the layout to a parent and binds that parent. bind looks the view up by id and throws a
 * NullPointerException naming the id if it is absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemCreateAppTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLTextView tvRvItemCreateAppTag;

  private RvItemCreateAppTagBinding(@NonNull View rootView,
      @NonNull BLTextView tvRvItemCreateAppTag) {
    this.rootView = rootView;
    this.tvRvItemCreateAppTag = tvRvItemCreateAppTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreateAppTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemCreateAppTag;
      // The expected type is BLTextView; bind checks only for null, not for a view of a different
      // type.
      BLTextView tvRvItemCreateAppTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCreateAppTag == null) {
        break missingId;
      }

      return new RvItemCreateAppTagBinding(rootView, tvRvItemCreateAppTag);
    }
    // Only one lookup exists, so this always names tvRvItemCreateAppTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemCreateAppTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_create_app_tag, parent);
    // The parent becomes the root, so getRoot returns the caller's container.
    return bind(parent);
  }
}
