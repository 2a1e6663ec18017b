/*
 * Chainable setters for an about-info row's title, string id and info text.
 */
package app.models.apk;

import androidx.annotation.Nullable;

public interface ApkAboutInfoBuilder {
    ApkAboutInfoBuilder setTitle(int title);

    ApkAboutInfoBuilder setId(@Nullable CharSequence key);

    ApkAboutInfoBuilder info(String info);
}
