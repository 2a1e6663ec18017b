/*
 * Holds a StandardGSYVideoPlayer and a TextView from a row layout. inflate attaches the layout's
 * views to the caller's parent and binds that parent. bind finds the player and then the text,
 * throwing a NullPointerException that names the first id not found.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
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

/** The views of rv_item_course_detail_video (a video of a course with its title), inflated into the row itself. */
public final class RvItemCourseDetailVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as the player class, so the view under this id must be a StandardGSYVideoPlayer or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StandardGSYVideoPlayer playerRvItemCourseDetailVideo;

  @NonNull
  public final TextView tvRvItemCourseDetailVideo;

  private RvItemCourseDetailVideoBinding(@NonNull View rootView, @NonNull StandardGSYVideoPlayer playerRvItemCourseDetailVideo, @NonNull TextView tvRvItemCourseDetailVideo) {
    this.rootView = rootView;
    this.playerRvItemCourseDetailVideo = playerRvItemCourseDetailVideo;
    this.tvRvItemCourseDetailVideo = tvRvItemCourseDetailVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before any inflation starts.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_course_detail_video, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playerRvItemCourseDetailVideo;
      StandardGSYVideoPlayer playerRvItemCourseDetailVideo = ViewBindings.findChildViewById(rootView, id);
      if (playerRvItemCourseDetailVideo == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailVideo;
      TextView tvRvItemCourseDetailVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCourseDetailVideo == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new RvItemCourseDetailVideoBinding(rootView, playerRvItemCourseDetailVideo, tvRvItemCourseDetailVideo);
    }
    // Uses the id recorded before the failed lookup; for example, it is the player's id when the
    // player is absent, since the text view is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
