/*
 * Turns a Struct into display content chosen by its type string. "linkweb", "link" and "linkshare"
 * map to WebContent, LinkContent and LinkShareContent objects built from the struct's fields.
 * "text" becomes the title with an optional colour span, and "linktext" becomes the title wrapped
 * in corner brackets with only the title part clickable. Clicks on that title go first to the
 * caller's callback and, if it does not handle them, to StructClickDispatcher's model dispatch. A
 * null struct, a null or unknown type, or an empty title for the two text types yields null.
 */
package com.lanritra.core.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lanritra.api.message.LinkContent;
import com.lanritra.api.message.LinkShareContent;
import com.lanritra.api.message.Struct;
import com.lanritra.api.message.WebContent;
import com.lanritra.api.ui.OnStructClickListener;

public class StructContentBuilder {

    public final CharSequence buildContent(final Struct struct, final OnStructClickListener callback) {
        if (struct == null) {
            return null;
        }
        final CharSequence structType = struct.getType();
        if (structType == null) {
            return null;
        }
        // Types are matched exactly and case-sensitively with equals; any other value reaches the
        // final return null.
        if (structType.equals("linkweb")) {
            //url
            return new WebContent(struct.getTitle(), struct.getContentText(), struct.getAvatar(), struct.getUrl());
        } else if (structType.equals("link")) {
            //custom data
            return new LinkContent(struct.getTitle(), struct.getData());
        } else if (structType.equals("text")) {
            final CharSequence textTitle = struct.getTitle();
            // An empty title yields null rather than an empty span.
            if (textTitle == null || textTitle.length() <= 0) {
                return null;
            }
            final Integer textColor = struct.getTitleColor();
            final SpannableStringBuilder builder = new SpannableStringBuilder("");
            int start = builder.length();
            builder.append(textTitle);
            if (textColor != null) {
                // The colour covers only the appended title; with no title colour the plain text
                // is returned without spans.
                builder.setSpan(new ForegroundColorSpan(textColor), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return builder;
        } else if (structType.equals("linktext")) {
            final CharSequence linkTextTitle = struct.getTitle();
            if (linkTextTitle == null || linkTextTitle.length() <= 0) {
                return null;
            }
            final Integer textLinkColorInt = struct.getTitleColor();
            // Falls back to Color.BLUE when the struct has no title colour, and that one colour is
            // used for both brackets and the title.
            final int textLinkColor = textLinkColorInt != null ? textLinkColorInt : Color.BLUE;
            final SpannableStringBuilder builder = new SpannableStringBuilder("");
            int start = builder.length();
            builder.append("【");
            builder.setSpan(new ForegroundColorSpan(textLinkColor), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // For a title "Go" the result is 【Go】: the opening bracket sits at 0..1, the clickable
            // title at 1..3 and the closing bracket at 3..4.
            int pos_start = builder.length();
            builder.append(linkTextTitle);
            int pos_end = builder.length();
            builder.setSpan(new StructClickDispatcher(struct, linkTextTitle, pos_start, pos_end) {
                @Override
                protected boolean onClicked(View widget, Struct struct, CharSequence text, int start, int end) {
                    // A false return, including when callback is null, makes the base onClick
                    // dispatch the click to bound models instead.
                    return callback != null && callback.onStructClick(widget, struct, linkTextTitle, start, end);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps ClickableSpan's default link styling, then replaces only its colour
                    // with the chosen link colour.
                    super.updateDrawState(ds);
                    if (ds != null) {
                        ds.setColor(textLinkColor);
                    }
                }
            }, pos_start, pos_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("】");
            // Starts at pos_end, so this span colours just the closing bracket and never overlaps
            // the clickable title.
            builder.setSpan(new ForegroundColorSpan(textLinkColor), pos_end, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        } else if (structType.equals("linkshare")) {
            return new LinkShareContent(struct.getTitle(), struct.getData());
        }
        return null;
    }
}
