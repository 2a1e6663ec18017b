/*
 * Chained setter contract implemented by DialogManageUserSelectModel, covering the click listener,
 * checked state, int info and an id built from several numbers.
 */
package game.hero.ui.element.traditional.page.chat.manage.user.dialog;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

public interface ManageUserSelectModelBuilder {
    ManageUserSelectModelBuilder setClick(OnModelClickListener<DialogManageUserSelectModel, RvItemDialogManageUserSelect> value);
    ManageUserSelectModelBuilder setChecked(boolean checked);

    ManageUserSelectModelBuilder setInfo(int info);

    ManageUserSelectModelBuilder setIds(@Nullable Number... ids);
}
