/*
 * Holds a background View, an ImageView and two TextViews for a row. inflate adds the layout's
 * views to the caller's parent and binds against that same parent, so getRoot returns the parent
 * and its existing children stay in place. bind resolves the four ids strictly in field order and
 * throws on the first that cannot be found, so callers either get every view or none.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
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

/** The views of rv_item_course_detail_group (a chat group of a course: icon, name and members), inflated into the row itself. */
public final class RvItemCourseDetailGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemCourseDetailGroup;

  @NonNull
  public final ImageView ivRvItemCourseDetailGroup;

  @NonNull
  public final TextView tvRvItemCourseDetailGroupTitle;

  @NonNull
  public final TextView tvRvItemCourseDetailGroupCount;

  private RvItemCourseDetailGroupBinding(@NonNull View rootView, @NonNull View bgRvItemCourseDetailGroup, @NonNull ImageView ivRvItemCourseDetailGroup, @NonNull TextView tvRvItemCourseDetailGroupTitle, @NonNull TextView tvRvItemCourseDetailGroupCount) {
    this.rootView = rootView;
    this.bgRvItemCourseDetailGroup = bgRvItemCourseDetailGroup;
    this.ivRvItemCourseDetailGroup = ivRvItemCourseDetailGroup;
    this.tvRvItemCourseDetailGroupTitle = tvRvItemCourseDetailGroupTitle;
    this.tvRvItemCourseDetailGroupCount = tvRvItemCourseDetailGroupCount;
  }

  /**
   * Returns the view bind searched, which after inflate is the caller's parent rather than a view
   * created here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views are attached to parent immediately; if bind then throws, they stay attached, since
    // nothing here removes them.
    inflater.inflate(R.layout.rv_item_course_detail_group, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgRvItemCourseDetailGroup;
      View bgRvItemCourseDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemCourseDetailGroup == null) {
        break missingId;
      }

      id = R.id.ivRvItemCourseDetailGroup;
      ImageView ivRvItemCourseDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemCourseDetailGroup == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailGroupTitle;
      TextView tvRvItemCourseDetailGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailGroupTitle == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both this view and an earlier one reports only the
      // earlier id. For example, a missing title hides a missing count.
      id = R.id.tvRvItemCourseDetailGroupCount;
      TextView tvRvItemCourseDetailGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailGroupCount == null) {
        break missingId;
      }

      return new RvItemCourseDetailGroupBinding(rootView, bgRvItemCourseDetailGroup, ivRvItemCourseDetailGroup, tvRvItemCourseDetailGroupTitle, tvRvItemCourseDetailGroupCount);
    }
    // Converts the id saved before the failed lookup into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
