/*
 * Chainable setters for a string-key id and the KeyValue shown by an about-tag row.
 */
package app.models.apk;

import androidx.annotation.Nullable;

import game.hero.data.entity.common.KeyValue;

public interface ApkAboutTagBuilder {
    ApkAboutTagBuilder setId(@Nullable CharSequence key);

    ApkAboutTagBuilder setInfo(KeyValue info);
}
