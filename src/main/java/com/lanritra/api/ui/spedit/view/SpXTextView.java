/*
 * Text view whose text is always held as a spannable made by a custom factory, which carries a GIF
 * watcher tied to this view. Each constructor installs the factory after the superclass
 * constructor has run. The overridden setText forces the spannable buffer type, so text goes
 * through that factory whatever type the caller asks for.
 */
package com.lanritra.api.ui.spedit.view;

import android.content.Context;
import android.text.NoCopySpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanritra.api.ui.spedit.gif.watcher.GifWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示文字和一些资源
 */
public class SpXTextView extends AppCompatTextView {

    public SpXTextView(Context context) {
        super(context);
        // Each constructor builds its own watcher list and hands it to the factory.
        List<NoCopySpan> noCopySpans = new ArrayList<>();
        noCopySpans.add(new GifWatcher(this));
        super.setSpannableFactory(
                new SpXSpannableFactory(noCopySpans)
        );
    }

    public SpXTextView(Context context, AttributeSet attr) {
        super(context, attr);
        List<NoCopySpan> noCopySpans = new ArrayList<>();
        noCopySpans.add(new GifWatcher(this));
        super.setSpannableFactory(
                new SpXSpannableFactory(noCopySpans)
        );
    }

    public SpXTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        List<NoCopySpan> noCopySpans = new ArrayList<>();
        noCopySpans.add(new GifWatcher(this));
        super.setSpannableFactory(
                new SpXSpannableFactory(noCopySpans)
        );
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The requested type is ignored, so plain or editable requests also get a spannable
        // buffer.
        super.setText(text, TextView.BufferType.SPANNABLE);
    }
}
