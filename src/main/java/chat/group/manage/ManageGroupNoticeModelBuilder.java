/*
 * Chainable setters that ManageGroupNoticeModel implements for the row's id, group info and
 * edit-notice handler.
 */
package chat.group.manage;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

import app.chatgroup.ChatGroupInfo;
import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupNotice;

public interface ManageGroupNoticeModelBuilder {
  ManageGroupNoticeModelBuilder withId(@Nullable CharSequence key);

  /**
   * Required before the model is added; null is rejected.
   */
  ManageGroupNoticeModelBuilder setInfo(ChatGroupInfo info);

  ManageGroupNoticeModelBuilder editNoticeClick(
      OnModelClickListener<ManageGroupNoticeModel, RvItemManageGroupNotice> editNoticeClick);
}
