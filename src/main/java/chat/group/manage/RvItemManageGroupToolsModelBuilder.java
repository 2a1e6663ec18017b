/*
 * Builder interface for RvItemManageGroupToolsModel that lets callers set the key and the required
 * models while chaining calls.
 */
package chat.group.manage;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface RvItemManageGroupToolsModelBuilder {
  RvItemManageGroupToolsModelBuilder key(@Nullable CharSequence key);

  RvItemManageGroupToolsModelBuilder models(List<? extends EpoxyModel<?>> models);
}
