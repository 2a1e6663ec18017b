/*
 * Declares a chained setter contract for a post-detail item: each method takes a click callback, a
 * flag or nullable id text, and returns the builder so calls can be strung together.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PostsDetailItemBuilder {

    PostsDetailItemBuilder setOnReplyClick(Function0<Unit> block);

    PostsDetailItemBuilder setOnShareClick(Function0<Unit> block);

    PostsDetailItemBuilder setIsFollowed(boolean value);

    PostsDetailItemBuilder setOnLikeClick(Function0<Unit> block);

    PostsDetailItemBuilder setIsTop(boolean value);

    PostsDetailItemBuilder setIdText(@Nullable CharSequence value);

    PostsDetailItemBuilder setIsLiked(boolean value);

}
