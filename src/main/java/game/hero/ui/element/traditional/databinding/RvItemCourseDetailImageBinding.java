/*
 * Pairs an ImageView with a TextView from a row layout. inflate attaches the layout into the
 * supplied parent and binds that parent. bind looks up the image and then the text, throwing a
 * NullPointerException that names whichever is absent first.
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

/** The views of rv_item_course_detail_image (an image of a course with its caption), inflated into the row itself. */
public final class RvItemCourseDetailImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCourseDetailImage;

  @NonNull
  public final TextView tvRvItemCourseDetailImage;

  private RvItemCourseDetailImageBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCourseDetailImage, @NonNull TextView tvRvItemCourseDetailImage) {
    this.rootView = rootView;
    this.ivRvItemCourseDetailImage = ivRvItemCourseDetailImage;
    this.tvRvItemCourseDetailImage = tvRvItemCourseDetailImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects null before inflation, so a null parent never reaches inflate or bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_course_detail_image, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemCourseDetailImage;
      // The generic result is cast to ImageView here, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      ImageView ivRvItemCourseDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemCourseDetailImage == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailImage;
      TextView tvRvItemCourseDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailImage == null) {
        break missingId;
      }

      // Both views are non-null at this point, matching the @NonNull fields.
      return new RvItemCourseDetailImageBinding(rootView, ivRvItemCourseDetailImage, tvRvItemCourseDetailImage);
    }
    // id still holds the value set just before the failing lookup; for example, it is the text
    // view's id when only the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
