package com.lanritra.api.voice;

/**
 * 文字翻译结果接口
 */
public interface OnTextTranslateFinish {

    /**
     * 文字的翻译结果
     *
     * @param succeed        成功
     * @param languageIdFrom 转换前id
     * @param from           转换前的文字
     * @param languageIdTo   转换后id
     * @param to             转换后的文字
     */
    void onTextTranslateFinish(final boolean succeed, final Object languageIdFrom, String from, Object languageIdTo, String to);

}
