/*
 * Binds a background View, an ImageView and a TextView from a row layout into final fields.
 * inflate puts the layout's views into the given parent and calls bind on that parent. bind's
 * lookups run in declared order and end in a NullPointerException carrying the first missing id's
 * name.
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

/** The views of rv_item_course_detail_apk (an app of a course: icon and name), inflated into the row itself. */
public final class RvItemCourseDetailApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemCourseDetailApk;

  @NonNull
  public final ImageView ivRvItemCourseDetailApk;

  @NonNull
  public final TextView tvRvItemCourseDetailApkLabel;

  /**
   * Private, so the only way in is through bind, which passes views it has already checked for
   * null.
   */
  private RvItemCourseDetailApkBinding(@NonNull View rootView, @NonNull View bgRvItemCourseDetailApk, @NonNull ImageView ivRvItemCourseDetailApk, @NonNull TextView tvRvItemCourseDetailApkLabel) {
    this.rootView = rootView;
    this.bgRvItemCourseDetailApk = bgRvItemCourseDetailApk;
    this.ivRvItemCourseDetailApk = ivRvItemCourseDetailApk;
    this.tvRvItemCourseDetailApkLabel = tvRvItemCourseDetailApkLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_course_detail_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailApkBinding bind(@NonNull View rootView) {
    // No initial value is needed, because the first statement in the block assigns it before any
    // break can read it.
    int id;
    missingId: {
      id = R.id.bgRvItemCourseDetailApk;
      // Returns null both when no child has this id and when rootView is not a ViewGroup, so
      // binding a leaf view fails at this first lookup.
      View bgRvItemCourseDetailApk = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemCourseDetailApk == null) {
        break missingId;
      }

      id = R.id.ivRvItemCourseDetailApk;
      ImageView ivRvItemCourseDetailApk = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemCourseDetailApk == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailApkLabel;
      TextView tvRvItemCourseDetailApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailApkLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the returned object keeps rootView as its
      // root.
      return new RvItemCourseDetailApkBinding(rootView, bgRvItemCourseDetailApk, ivRvItemCourseDetailApk, tvRvItemCourseDetailApkLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
