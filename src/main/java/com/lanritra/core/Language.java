/*
 * Reads the device's primary language code from an Android Configuration, lowercased, or returns
 * null when the context, resources, configuration, locale or language is missing. On API 24 and
 * above the first entry of getLocales is used, with the older locale field as fallback when that
 * entry is null.
 */
package com.lanritra.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

final class Language {

    public String getSystemLanguage(Context context) {
        final Resources res = context != null ? context.getResources() : null;
        final Configuration config = res != null ? res.getConfiguration() : null;
        return config != null ? getSystemLanguage(config) : null;
    }

    public String getSystemLanguage(Configuration configuration) {
        Locale local = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            local = configuration.getLocales().get(0);
        }
        if (local == null) {
            local = configuration.locale;
        }
        String language = local != null ? local.getLanguage() : null;
        return (language != null && language.length() > 0) ? language.toLowerCase() : null;
    }

}
