package game.hero.ui.element.traditional.page.detail.posts.item;

import androidx.annotation.Nullable;

import nr.a0_2;

/**
 * Setters for a posts detail item. Each returns the builder, so the calls can be chained one after
 * another.
 */
public interface PostsDetailItemBuilder {

    PostsDetailItemBuilder setOnReplyClick(xr.a_2<a0_2> block);

    PostsDetailItemBuilder setOnShareClick(xr.a_2<a0_2> block);

    PostsDetailItemBuilder setIsFollowed(boolean value);

    PostsDetailItemBuilder setOnLikeClick(xr.a_2<a0_2> block);

    PostsDetailItemBuilder setIsTop(boolean value);

    PostsDetailItemBuilder setIdText(@Nullable CharSequence value);

    PostsDetailItemBuilder setIsLiked(boolean value);

}
