/*
 * Chaining setters that SollaNiaSelectModel implements, each returning the builder so calls can be
 * strung together when describing one row.
 */
package sollania;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

import game.hero.data.entity.apk.SearchApkInfo;
import game.hero.ui.element.traditional.page.chat.apk.RvItemSollaNiaSelect;

import app.install.LocalApkInfo;

public interface SollaNiaSelectModelBuilder {
  /**
   * Replaces any local info set before, since the model keeps only one kind of info.
   */
  SollaNiaSelectModelBuilder setSearchInfo(SearchApkInfo searchInfo);

  SollaNiaSelectModelBuilder setIdText(@Nullable CharSequence key);

  SollaNiaSelectModelBuilder setClickListener(
      OnModelClickListener<SollaNiaSelectModel, RvItemSollaNiaSelect> clickListener);

  SollaNiaSelectModelBuilder setSelectClickListener(
      OnModelClickListener<SollaNiaSelectModel, RvItemSollaNiaSelect> selectClickListener);

  /**
   * Replaces any search info set before.
   */
  SollaNiaSelectModelBuilder setLocalInfo(LocalApkInfo localInfo);
}
