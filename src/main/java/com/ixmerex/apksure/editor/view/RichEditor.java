/*
 * Forwards image taps in the editor to Java code. The constructor exposes this object to the page
 * as RichImage and, after the initial load, injects a document click handler that passes a tapped
 * image's src to onImageClick, which relays it to the listener.
 */
package com.ixmerex.apksure.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

/** wasabeef's RichEditor that also reports taps on the images in the text. */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {
    public interface ImageClickListener {
        void onImageClick(String url);
    }

    private ImageClickListener mImageClickListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "RichImage");
        setOnInitialLoadListener(ready -> exec("javascript:document.addEventListener('click',function(e){"
                + "if(e.target.tagName=='IMG')RichImage.onImageClick(e.target.src);});"));
    }

    public void setImageClickListener(ImageClickListener listener) {
        mImageClickListener = listener;
    }

    @JavascriptInterface
    public void onImageClick(String url) {
        if (mImageClickListener != null) {
            // WebView calls interface methods on a background thread, so post runs the listener on
            // the view's UI thread.
            post(() -> mImageClickListener.onImageClick(url));
        }
    }
}
