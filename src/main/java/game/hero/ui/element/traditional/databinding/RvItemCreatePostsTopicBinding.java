/*
 * Exposes the topic text view and the ConstraintLayout Flow helper of rv_item_create_posts_topic.
 * inflate attaches the layout to the given parent and then binds it. bind looks up the text view
 * first and the Flow second, and throws a NullPointerException naming whichever id is absent
 * first.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.helper.widget.Flow;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binds rv_item_create_posts_topic, a merge layout: its views are children of the host. */
public final class RvItemCreatePostsTopicBinding implements ViewBinding {
  /**
   * Root that both lookups search under; getRoot returns this same view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemCreatePostsTopic;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references.
   */
  @NonNull
  public final Flow flowRvItemCreatePostsTopic;

  private RvItemCreatePostsTopicBinding(@NonNull View rootView, @NonNull TextView tvRvItemCreatePostsTopic, @NonNull Flow flowRvItemCreatePostsTopic) {
    this.rootView = rootView;
    this.tvRvItemCreatePostsTopic = tvRvItemCreatePostsTopic;
    this.flowRvItemCreatePostsTopic = flowRvItemCreatePostsTopic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreatePostsTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so bind(parent) can find both ids among the parent's content.
    inflater.inflate(R.layout.rv_item_create_posts_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreatePostsTopicBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor. If both views are missing, only the text view's id appears in
    // the message, because it is checked first.
    missingId: {
      id = R.id.tvRvItemCreatePostsTopic;
      TextView tvRvItemCreatePostsTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemCreatePostsTopic == null) {
        break missingId;
      }
      id = R.id.flowRvItemCreatePostsTopic;
      Flow flowRvItemCreatePostsTopic = ViewBindings.findChildViewById(rootView, id);
      if (flowRvItemCreatePostsTopic == null) {
        break missingId;
      }
      return new RvItemCreatePostsTopicBinding(rootView, tvRvItemCreatePostsTopic, flowRvItemCreatePostsTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
