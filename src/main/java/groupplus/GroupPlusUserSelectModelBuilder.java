package groupplus;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.l0_2;

import game.hero.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect;

import groupuser.GroupPlusUser;

/**
 * Builder methods for configuring a {@link GroupPlusUserSelectModel}.
 */
public interface GroupPlusUserSelectModelBuilder {

    /**
     * Required: GroupPlusUserSelectModel rejects null here and fails in U0 if it was never called.
     */
    GroupPlusUserSelectModelBuilder info(GroupPlusUser info);

    GroupPlusUserSelectModelBuilder title(@Nullable CharSequence key);

    GroupPlusUserSelectModelBuilder click(l0_2<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> lambda);

    GroupPlusUserSelectModelBuilder select(boolean select);

}
