package groupplus;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

import game.hero.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect;

import app.chat.model.GroupPlusUser;

/**
 * Builder methods for configuring a {@link GroupPlusUserSelectModel}.
 */
public interface GroupPlusUserSelectModelBuilder {

    /**
     * Required: GroupPlusUserSelectModel rejects null here and fails in addTo if it was never called.
     */
    GroupPlusUserSelectModelBuilder info(GroupPlusUser info);

    GroupPlusUserSelectModelBuilder title(@Nullable CharSequence key);

    GroupPlusUserSelectModelBuilder click(OnModelClickListener<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> lambda);

    GroupPlusUserSelectModelBuilder select(boolean select);

}
