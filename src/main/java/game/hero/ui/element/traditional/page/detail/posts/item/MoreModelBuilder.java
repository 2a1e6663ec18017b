/*
 * Declares the chained setters for a "more" row: icon and tint, text as a string resource or a
 * char sequence, text color, stable id and a click callback. PostMoreModel implements it and
 * returns itself from each setter.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 帖子详情“更多”项模型的构建接口。
 */
public interface MoreModelBuilder {
    MoreModelBuilder setIconTint(@ColorRes int iconTint);

    MoreModelBuilder setTextRes(@StringRes int textRes);

    MoreModelBuilder setText(CharSequence text);

    MoreModelBuilder setTextColor(@ColorRes int textColor);

    MoreModelBuilder setStableId(@Nullable CharSequence key);

    MoreModelBuilder setIcon(int icon);

    MoreModelBuilder setClickListener(Function0<Unit> click);

}
