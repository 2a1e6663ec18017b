/*
 * Exposes a background View and two TextViews from a row layout as fields. inflate attaches the
 * layout to the caller's parent and binds against that parent. bind checks the three ids in order
 * and throws as soon as one is not found.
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

/** The views of rv_item_course_detail_album (an album of a course: cover icons, app count and title), inflated into the row itself. */
public final class RvItemCourseDetailAlbumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemCourseDetailAlbum;

  @NonNull
  public final TextView tvRvItemCourseDetailAlbumCount;

  @NonNull
  public final TextView tvRvItemCourseDetailAlbumTitle;

  private RvItemCourseDetailAlbumBinding(@NonNull View rootView, @NonNull View bgRvItemCourseDetailAlbum, @NonNull TextView tvRvItemCourseDetailAlbumCount, @NonNull TextView tvRvItemCourseDetailAlbumTitle) {
    this.rootView = rootView;
    this.bgRvItemCourseDetailAlbum = bgRvItemCourseDetailAlbum;
    this.tvRvItemCourseDetailAlbumCount = tvRvItemCourseDetailAlbumCount;
    this.tvRvItemCourseDetailAlbumTitle = tvRvItemCourseDetailAlbumTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Objects.requireNonNull throws NullPointerException with the message "parent" when the caller
    // passes null despite the annotation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_course_detail_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Only the first absent view is reported, because a break leaves the block immediately with id
    // still set to that view's id.
    missingId: {
      // bgRvItemCourseDetailAlbum is typed as a plain View, so any view class with this id is
      // accepted and only its absence fails.
      id = R.id.bgRvItemCourseDetailAlbum;
      View bgRvItemCourseDetailAlbum = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemCourseDetailAlbum == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailAlbumCount;
      TextView tvRvItemCourseDetailAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailAlbumCount == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailAlbumTitle;
      TextView tvRvItemCourseDetailAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailAlbumTitle == null) {
        break missingId;
      }

      return new RvItemCourseDetailAlbumBinding(rootView, bgRvItemCourseDetailAlbum, tvRvItemCourseDetailAlbumCount, tvRvItemCourseDetailAlbumTitle);
    }
    // Reached only through a break; a successful lookup of all three views returns from inside the
    // block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
