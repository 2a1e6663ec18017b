package game.hero.ui.element.traditional.page.manage.apk.owner;

import androidx.annotation.Nullable;

import nr.a0_2;

import xr.l_2;

/**
 * Fluent setters for the description input row. Each returns the builder so calls can be chained.
 */
public interface ApkDescModelBuilder {
    ApkDescModelBuilder setId(@Nullable CharSequence charSequence);

    ApkDescModelBuilder setInput(String input);

    ApkDescModelBuilder setTextChangeListener(l_2<? super String, a0_2> function1);
}
