/*
 * Declares the chainable setters that ManageGroupUsersModel implements; each one records a
 * mutation and returns the builder. models must be called before the model is added to a
 * controller.
 */
package chat.group.manage;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupUsers;

import java.util.List;

/**
 * Builder interface for {@link ManageGroupUsersModel}.
 */
public interface ManageGroupUsersModelBuilder {

    /**
     * 数量文本
     */
    ManageGroupUsersModelBuilder count(@Nullable CharSequence charSequence);


    /**
     * Gives the model a CharSequence id.
     */
    ManageGroupUsersModelBuilder idString(@Nullable CharSequence charSequence);

    /**
     * 点击监听
     */
    ManageGroupUsersModelBuilder click(OnModelClickListener<ManageGroupUsersModel, RvItemManageGroupUsers> listener);

    /**
     * 子项集合
     */
    ManageGroupUsersModelBuilder models(List<? extends EpoxyModel<?>> models);

}
