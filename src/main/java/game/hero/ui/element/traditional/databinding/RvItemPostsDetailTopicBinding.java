/*
 * Inflates rv_item_posts_detail_topic into a caller-supplied parent and looks up its one TextView,
 * failing fast when that view is absent. inflate attaches the layout to the parent and hands the
 * parent to bind, so getRoot later returns that parent rather than a view made by the layout.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
import java.util.Objects;

/** The views of rv_item_posts_detail_topic (a post's topics), inflated into the row itself. */
public final class RvItemPostsDetailTopicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemPostsDetailTopic;

  private RvItemPostsDetailTopicBinding(@NonNull View rootView, @NonNull TextView tvRvItemPostsDetailTopic) {
    this.rootView = rootView;
    this.tvRvItemPostsDetailTopic = tvRvItemPostsDetailTopic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostsDetailTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws before inflating, so a null parent never reaches the inflater or bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_posts_detail_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPostsDetailTopicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.tvRvItemPostsDetailTopic;
      TextView tvRvItemPostsDetailTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailTopic == null) {
        break missingId;
      }

      return new RvItemPostsDetailTopicBinding(rootView, tvRvItemPostsDetailTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
