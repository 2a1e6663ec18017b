/*
 * Keeps a reference to the one TextView field of its row, found once by id. inflate appends the
 * layout's view to the host and binds the host itself, so getRoot returns that host rather than a
 * freshly inflated view.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_verify_posts_detail_topic, a merge layout: its view is a child of the host. */
public final class RvItemVerifyPostsDetailTopicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnVerifyPostsDetailTopic;

  private RvItemVerifyPostsDetailTopicBinding(@NonNull View rootView, @NonNull TextView btnVerifyPostsDetailTopic) {
    this.rootView = rootView;
    this.btnVerifyPostsDetailTopic = btnVerifyPostsDetailTopic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemVerifyPostsDetailTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_verify_posts_detail_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemVerifyPostsDetailTopicBinding bind(@NonNull View rootView) {
    // The cast assumes the layout declares a TextView at this id; any other widget type throws
    // ClassCastException.
    return new RvItemVerifyPostsDetailTopicBinding(rootView, (TextView) rootView.findViewById(R.id.btnVerifyPostsDetailTopic));
  }
}
