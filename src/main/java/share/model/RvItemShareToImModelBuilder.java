/*
 * Declares the chainable setters for a share-to-chat row model; RvItemShareToImModel implements
 * each one and returns itself, so calls can be strung together before the model is added.
 */
package share.model;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

import app.chat.conversation.ConversationItem;

import game.hero.ui.element.traditional.page.share.im.RvItemShareToIm;

public interface RvItemShareToImModelBuilder {
  /**
   * The only value the implementing model requires before addTo.
   */
  RvItemShareToImModelBuilder setConversation(ConversationItem conversation);

  RvItemShareToImModelBuilder setKey(@Nullable CharSequence key);

  RvItemShareToImModelBuilder setClick(OnModelClickListener<RvItemShareToImModel, RvItemShareToIm> clickListener);

  RvItemShareToImModelBuilder setShareClick(OnModelClickListener<RvItemShareToImModel, RvItemShareToIm> shareClickListener);

  RvItemShareToImModelBuilder setCanShare(boolean canShare);
}
