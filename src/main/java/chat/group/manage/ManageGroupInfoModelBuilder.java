/*
 * Chainable setter contract that ManageGroupInfoModel implements, so a caller can set the row's
 * id, group info and three click handlers in one expression.
 */
package chat.group.manage;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

import app.chatgroup.ChatGroupInfo;
import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupInfo;

public interface ManageGroupInfoModelBuilder {
  ManageGroupInfoModelBuilder withId(@Nullable CharSequence key);

  /**
   * Required: the model rejects null, and addTo throws if this was never called.
   */
  ManageGroupInfoModelBuilder setInfo(ChatGroupInfo info);

  ManageGroupInfoModelBuilder editTitleClick(
      OnModelClickListener<ManageGroupInfoModel, RvItemManageGroupInfo> editTitleClick);

  ManageGroupInfoModelBuilder editDescClick(
      OnModelClickListener<ManageGroupInfoModel, RvItemManageGroupInfo> editDescClick);

  ManageGroupInfoModelBuilder avatarClick(
      OnModelClickListener<ManageGroupInfoModel, RvItemManageGroupInfo> avatarClick);
}
