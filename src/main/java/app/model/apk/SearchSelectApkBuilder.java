/*
 * Chained setter contract that SearchSelectApkModel implements: a title used for the id, the
 * select click listener and the apk info, each returning the builder.
 */
package app.model.apk;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

import game.hero.data.entity.apk.SearchApkInfo;
import game.hero.ui.element.traditional.page.dialog.select_apk.RvItemSearchSelectApk;

public interface SearchSelectApkBuilder {
    SearchSelectApkBuilder setTitle(@Nullable CharSequence title);

    SearchSelectApkBuilder setSelectClick(OnModelClickListener<SearchSelectApkModel, RvItemSearchSelectApk> listener);

    SearchSelectApkBuilder setApkInfo(SearchApkInfo info);
}
