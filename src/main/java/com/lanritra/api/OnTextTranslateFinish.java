package com.lanritra.api;

/**
 * Define a callback for text translated result.
 */
public interface OnTextTranslateFinish extends OnFinish<String> {

}
