/*
 * JSON wrapper that holds a source text, its translation and the translation's language code under
 * fixed top-level keys. Each getter passes the caller's default through to getString. Each setter
 * writes through putJsonValueSafe and returns this, so calls can be chained.
 */
package com.lanritra.api.message;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class Translate extends JsonEntity {
    private static final String SRC_TEXT = "srcText";
    private static final String TRANSLATED = "translated";
    private static final String TRANSLATED_LANG_CODE = "translatedLanguageCode";

    public final String getSrcText(String def) {
        return getString(SRC_TEXT, def);
    }

    public final String getTranslated(String def) {
        return getString(TRANSLATED, def);
    }

    public final String getTranslatedLangCode(String def) {
        return getString(TRANSLATED_LANG_CODE, def);
    }

    public final Translate setSrcText(String text) {
        return putJsonValueSafe(this, SRC_TEXT, text);
    }

    public final Translate setTranslated(String trans) {
        return putJsonValueSafe(this, TRANSLATED, trans);
    }

    public final Translate setTranslatedLangCode(String langCode) {
        return putJsonValueSafe(this, TRANSLATED_LANG_CODE, langCode);
    }

    /**
     * Wraps the given JSON object and reads and writes the three keys directly on it.
     */
    public Translate(JSONObject json) {
        super(json);
    }
}
