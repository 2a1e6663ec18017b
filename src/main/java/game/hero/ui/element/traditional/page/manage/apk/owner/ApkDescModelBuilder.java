/*
 * Chainable setters for an ApkDescModel: an optional id, the text value and the callback that
 * takes a String.
 */
package game.hero.ui.element.traditional.page.manage.apk.owner;

import androidx.annotation.Nullable;



public interface ApkDescModelBuilder {
    ApkDescModelBuilder setId(@Nullable CharSequence charSequence);

    ApkDescModelBuilder setInput(String input);

    ApkDescModelBuilder setTextChangeListener(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> function1);
}
