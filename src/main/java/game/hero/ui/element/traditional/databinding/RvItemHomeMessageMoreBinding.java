/*
 * Binds a list item layout with one required BLTextView. Unlike the fragment bindings, inflate
 * attaches the layout into the given parent and then binds the parent itself. As a result, getRoot
 * returns the caller's ViewGroup, and the text view is found among its descendants. bind throws,
 * naming the id, when the text view is absent.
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

public final class RvItemHomeMessageMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLTextView tvRvItemHomeMessageMore;

  private RvItemHomeMessageMoreBinding(@NonNull View rootView,
      @NonNull BLTextView tvRvItemHomeMessageMore) {
    this.rootView = rootView;
    this.tvRvItemHomeMessageMore = tvRvItemHomeMessageMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeMessageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent, so the layout's views become
    // children of the parent and no separate root remains to bind.
    inflater.inflate(R.layout.rv_item_home_message_more, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeMessageMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemHomeMessageMore;
      BLTextView tvRvItemHomeMessageMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMessageMore == null) {
        break missingId;
      }

      return new RvItemHomeMessageMoreBinding(rootView, tvRvItemHomeMessageMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
