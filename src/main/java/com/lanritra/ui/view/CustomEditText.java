/*
 * An AppCompat EditText that supports hashtags, mentions and hyperlinks by forwarding every
 * AutoLinkable call to a delegate that CustomViewHelper builds from this view and its XML
 * attributes. The view keeps none of this state itself: colors, patterns, enabled flags, listeners
 * and the lists of found items are all read from and written to the delegate.
 */
package com.lanritra.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;
import java.util.regex.Pattern;

/**
 * AutoLinkable is satisfied purely by forwarding, so any method added to that interface needs a
 * matching one-line forward here.
 */
public class CustomEditText extends AppCompatEditText implements AutoLinkable {

    /**
     * Assigned only after the superclass constructor returns, so any of these methods reached from
     * inside that constructor would find it null.
     */
    private final AutoLinkable delegate;

    public CustomEditText(Context context) {
        // Views created in code pass null attributes, so createAutoLinkable receives null.
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        // R here is AppCompat's, so the default style comes from the theme's editTextStyle
        // attribute, as for a plain AppCompatEditText.
        this(context, attrs, R.attr.editTextStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The delegate gets the same attrs the superclass was styled with, and this view as its
        // target.
        delegate = CustomViewHelper.createAutoLinkable(this, attrs);
    }

    @Override
    public boolean isHashtagEnabled() {
        return delegate.isHashtagEnabled();
    }

    @Override
    public boolean isHyperlinkEnabled() {
        return delegate.isHyperlinkEnabled();
    }

    @Override
    public boolean isMentionEnabled() {
        return delegate.isMentionEnabled();
    }

    @ColorInt
    @Override
    public int getHashtagColor() {
        // The single color int here and the ColorStateList from the next getter are separate
        // accessors; how the two relate is decided by the delegate.
        return delegate.getHashtagColor();
    }

    @NonNull
    @Override
    public ColorStateList getHashtagColors() {
        return delegate.getHashtagColors();
    }

    @NonNull
    @Override
    public Pattern getHashtagPattern() {
        return delegate.getHashtagPattern();
    }

    @NonNull
    @Override
    public List<String> getHashtags() {
        // The list is returned straight from the delegate, so whether it is live or a snapshot
        // depends on that implementation.
        return delegate.getHashtags();
    }

    @ColorInt
    @Override
    public int getHyperlinkColor() {
        return delegate.getHyperlinkColor();
    }

    @NonNull
    @Override
    public ColorStateList getHyperlinkColors() {
        return delegate.getHyperlinkColors();
    }

    @NonNull
    @Override
    public Pattern getHyperlinkPattern() {
        return delegate.getHyperlinkPattern();
    }

    @NonNull
    @Override
    public List<String> getHyperlinks() {
        return delegate.getHyperlinks();
    }

    @ColorInt
    @Override
    public int getMentionColor() {
        return delegate.getMentionColor();
    }

    @NonNull
    @Override
    public ColorStateList getMentionColors() {
        return delegate.getMentionColors();
    }

    @NonNull
    @Override
    public Pattern getMentionPattern() {
        return delegate.getMentionPattern();
    }

    @NonNull
    @Override
    public List<String> getMentions() {
        return delegate.getMentions();
    }

    @Override
    public void setHashtagColor(@ColorInt int color) {
        delegate.setHashtagColor(color);
    }

    @Override
    public void setHashtagColors(@NonNull ColorStateList colors) {
        delegate.setHashtagColors(colors);
    }

    @Override
    public void setHashtagEnabled(boolean enabled) {
        delegate.setHashtagEnabled(enabled);
    }

    @Override
    public void setHashtagPattern(@Nullable Pattern pattern) {
        // Patterns and listeners may be null by annotation; what null means is left entirely to
        // the delegate.
        delegate.setHashtagPattern(pattern);
    }

    @Override
    public void setHashtagTextChangedListener(@Nullable TextChangedListener listener) {
        delegate.setHashtagTextChangedListener(listener);
    }

    @Override
    public void setHyperlinkColor(@ColorInt int color) {
        delegate.setHyperlinkColor(color);
    }

    @Override
    public void setHyperlinkColors(@NonNull ColorStateList colors) {
        delegate.setHyperlinkColors(colors);
    }

    @Override
    public void setHyperlinkEnabled(boolean enabled) {
        delegate.setHyperlinkEnabled(enabled);
    }

    @Override
    public void setHyperlinkPattern(@Nullable Pattern pattern) {
        delegate.setHyperlinkPattern(pattern);
    }

    @Override
    public void setMentionColor(@ColorInt int color) {
        delegate.setMentionColor(color);
    }

    @Override
    public void setMentionColors(@NonNull ColorStateList colors) {
        delegate.setMentionColors(colors);
    }

    @Override
    public void setMentionEnabled(boolean enabled) {
        delegate.setMentionEnabled(enabled);
    }

    @Override
    public void setMentionPattern(@Nullable Pattern pattern) {
        delegate.setMentionPattern(pattern);
    }

    @Override
    public void setMentionTextChangedListener(@Nullable TextChangedListener listener) {
        delegate.setMentionTextChangedListener(listener);
    }

    @Override
    public void setOnHashtagClickListener(@Nullable ClickListener listener) {
        // Each link kind has its own click listener, and each is passed through unchanged.
        delegate.setOnHashtagClickListener(listener);
    }

    @Override
    public void setOnHyperlinkClickListener(@Nullable ClickListener listener) {
        delegate.setOnHyperlinkClickListener(listener);
    }

    @Override
    public void setOnMentionClickListener(@Nullable ClickListener listener) {
        delegate.setOnMentionClickListener(listener);
    }

}
