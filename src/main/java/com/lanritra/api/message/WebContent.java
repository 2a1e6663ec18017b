/*
 * Immutable bundle of title, content, avatar and url whose CharSequence view covers only the
 * content text, while the title and other fields are reachable only through their getters.
 */
package com.lanritra.api.message;

public final class WebContent implements CharSequence {
    private final CharSequence mTitle;
    private final String mContent, mAvatar, mUrl;

    /**
     * A missing content or an out-of-range index returns the placeholder '0' instead of throwing.
     */
    @Override
    public char charAt(int index) {
        char ch = '0';
        if (mContent != null && index >= 0 && index < mContent.length()) {
            ch = mContent.charAt(index);
        }
        return ch;
    }

    /**
     * Null content counts as length 0, so callers iterating by length never reach charAt.
     */
    @Override
    public int length() {
        return mContent != null ? mContent.length() : 0;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        CharSequence str = null;
        // Returns null unless 0 <= start <= end <= length.
        if (mContent != null && start >= 0 && start <= end && end <= mContent.length()) {
            str = mContent.subSequence(start, end);
        }
        return str;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public CharSequence getContent() {
        return mContent;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public WebContent(CharSequence title, String content, String avatar, String url) {
        mTitle = title;
        mContent = content;
        mAvatar = avatar;
        mUrl = url;
    }
}
