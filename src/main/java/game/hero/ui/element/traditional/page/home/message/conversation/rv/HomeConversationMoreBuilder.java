/*
 * Chainable setters implemented by HomeConversationMoreModel; each returns the builder so key,
 * string resource, click handler and background can be set in one expression.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import nr.a0_2;

public interface HomeConversationMoreBuilder {
  HomeConversationMoreBuilder setKey(@Nullable CharSequence key);

  HomeConversationMoreBuilder setInfoRes(@StringRes int infoRes);

  HomeConversationMoreBuilder setClickListener(xr.a_2<a0_2> clickListener);

  HomeConversationMoreBuilder setBackground(Drawable background);
}
