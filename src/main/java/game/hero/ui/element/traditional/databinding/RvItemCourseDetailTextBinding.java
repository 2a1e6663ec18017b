/*
 * Binds the single TextView of a row layout. inflate attaches the layout to the caller's parent
 * and binds that parent, and bind throws a NullPointerException naming the id if the text view is
 * not found.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
import java.util.Objects;

/** The views of rv_item_course_detail_text (the text of a course), inflated into the row itself. */
public final class RvItemCourseDetailTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemCourseDetailText;

  private RvItemCourseDetailTextBinding(@NonNull View rootView, @NonNull TextView tvRvItemCourseDetailText) {
    this.rootView = rootView;
    this.tvRvItemCourseDetailText = tvRvItemCourseDetailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views rather than returning them, so the binding's root is parent
    // itself.
    inflater.inflate(R.layout.rv_item_course_detail_text, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemCourseDetailText;
      // Only children below rootView are searched; if rootView is not a ViewGroup, the result is
      // null and the throw below follows.
      TextView tvRvItemCourseDetailText = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailText == null) {
        break missingId;
      }

      return new RvItemCourseDetailTextBinding(rootView, tvRvItemCourseDetailText);
    }
    // id can only be the text view's id here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
