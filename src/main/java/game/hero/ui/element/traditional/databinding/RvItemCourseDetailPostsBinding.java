/*
 * Gives typed fields for a background View and two TextViews of a row. inflate attaches the layout
 * to the given parent and binds that parent. bind checks the background, then the title, then the
 * info text, and throws on the first id it cannot find.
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

/** The views of rv_item_course_detail_posts (a post of a course: title and its line), inflated into the row itself. */
public final class RvItemCourseDetailPostsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the ViewBinding accessor for the view bind
   * searched.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemCourseDetailPosts;

  @NonNull
  public final TextView tvRvItemCourseDetailPostsTitle;

  @NonNull
  public final TextView tvRvItemCourseDetailPostsInfo;

  private RvItemCourseDetailPostsBinding(@NonNull View rootView, @NonNull View bgRvItemCourseDetailPosts, @NonNull TextView tvRvItemCourseDetailPostsTitle, @NonNull TextView tvRvItemCourseDetailPostsInfo) {
    this.rootView = rootView;
    this.bgRvItemCourseDetailPosts = bgRvItemCourseDetailPosts;
    this.tvRvItemCourseDetailPostsTitle = tvRvItemCourseDetailPostsTitle;
    this.tvRvItemCourseDetailPostsInfo = tvRvItemCourseDetailPostsInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailPostsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" instead of letting a null reach inflate.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_course_detail_posts, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailPostsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed check share one error path below instead of repeating
    // the throw three times.
    missingId: {
      id = R.id.bgRvItemCourseDetailPosts;
      View bgRvItemCourseDetailPosts = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemCourseDetailPosts == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailPostsTitle;
      TextView tvRvItemCourseDetailPostsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailPostsTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailPostsInfo;
      TextView tvRvItemCourseDetailPostsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailPostsInfo == null) {
        break missingId;
      }

      // Constructed only after all three lookups returned non-null views.
      return new RvItemCourseDetailPostsBinding(rootView, bgRvItemCourseDetailPosts, tvRvItemCourseDetailPostsTitle, tvRvItemCourseDetailPostsInfo);
    }
    // The resource name lookup runs only on failure, so a successful bind never touches the
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
