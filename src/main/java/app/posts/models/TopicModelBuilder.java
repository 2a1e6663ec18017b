/*
 * Chainable setters for a topic row's info, click callback and id; PostsTopicModel implements each
 * one and returns itself.
 */
package app.posts.models;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

import game.hero.data.entity.common.KeyValue;
import game.hero.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsTopic;

public interface TopicModelBuilder {

  TopicModelBuilder setInfo(KeyValue info);

  TopicModelBuilder setClick(OnModelClickListener<PostsTopicModel, RvItemCreatePostsTopic> click);

  TopicModelBuilder setId(@Nullable CharSequence id);
}
