/*
 * Chained setters for a detail-top model covering a highlight flag, a string id, a topic and a
 * topic click listener typed on PostsDetailTopTopicModel; each setter returns the builder.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

import game.hero.data.entity.common.KeyValue;

public interface PostsDetailTopModelBuilder {

  PostsDetailTopModelBuilder highlighted(boolean highlighted);

  PostsDetailTopModelBuilder id(@Nullable CharSequence key);

  PostsDetailTopModelBuilder topicClick(OnModelClickListener<PostsDetailTopTopicModel, RvItemPostsDetailTopTopic> topicClick);

  PostsDetailTopModelBuilder topic(KeyValue topic);
}
