package game.hero.ui.element.traditional.page.dialog.topic.select.rv;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

import game.hero.data.entity.common.KeyValue;

/**
 * A builder interface for creating instances of a model for views of type {@link
 * RvItemDialogCreatePostsTopicSelect}.
 */
public interface TopicSelectModelBuilder {

  /**
   * TopicSelectModel implements this. There, setKey derives the model id from the key, and setInfo
   * must be called before the model is added.
   */
  TopicSelectModelBuilder setKey(@Nullable CharSequence key);

  TopicSelectModelBuilder setShowDelete(boolean showDelete);

  TopicSelectModelBuilder setClickListener(OnModelClickListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> clickListener);

  TopicSelectModelBuilder setInfo(KeyValue info);
}
