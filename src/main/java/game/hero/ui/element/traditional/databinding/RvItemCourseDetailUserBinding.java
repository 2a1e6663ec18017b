/*
 * Maps a row's background View, ImageView and two TextViews to final fields. inflate attaches the
 * layout's views to the caller's parent and binds that parent, which getRoot then returns. bind
 * checks the four ids in order and returns a binding only if each is present. Otherwise it throws
 * a NullPointerException with the first missing id's resource name.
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

/** The views of rv_item_course_detail_user (a user of a course: avatar, nick and title), inflated into the row itself. */
public final class RvItemCourseDetailUserBinding implements ViewBinding {
  /**
   * The view the children were searched under, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemCourseDetailUser;

  @NonNull
  public final ImageView ivRvItemCourseDetailUser;

  @NonNull
  public final TextView tvRvItemCourseDetailUserNick;

  @NonNull
  public final TextView tvRvItemCourseDetailUserSignature;

  private RvItemCourseDetailUserBinding(@NonNull View rootView, @NonNull View bgRvItemCourseDetailUser, @NonNull ImageView ivRvItemCourseDetailUser, @NonNull TextView tvRvItemCourseDetailUserNick, @NonNull TextView tvRvItemCourseDetailUserSignature) {
    this.rootView = rootView;
    this.bgRvItemCourseDetailUser = bgRvItemCourseDetailUser;
    this.ivRvItemCourseDetailUser = ivRvItemCourseDetailUser;
    this.tvRvItemCourseDetailUserNick = tvRvItemCourseDetailUserNick;
    this.tvRvItemCourseDetailUserSignature = tvRvItemCourseDetailUserSignature;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the annotated parameter at run time; a null parent throws here with the message
    // "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_course_detail_user, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailUserBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return below, so no binding exists with a null field. For example,
    // with the background and image present but the nick view absent, the error names
    // tvRvItemCourseDetailUserNick and the signature view is never looked up.
    missingId: {
      id = R.id.bgRvItemCourseDetailUser;
      View bgRvItemCourseDetailUser = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemCourseDetailUser == null) {
        break missingId;
      }

      id = R.id.ivRvItemCourseDetailUser;
      ImageView ivRvItemCourseDetailUser = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemCourseDetailUser == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailUserNick;
      TextView tvRvItemCourseDetailUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailUserNick == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailUserSignature;
      TextView tvRvItemCourseDetailUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailUserSignature == null) {
        break missingId;
      }

      return new RvItemCourseDetailUserBinding(rootView, bgRvItemCourseDetailUser, ivRvItemCourseDetailUser, tvRvItemCourseDetailUserNick, tvRvItemCourseDetailUserSignature);
    }
    // getResourceName resolves the saved id through the root's Resources to give a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
