package com.ixmerex.apksure.ui.view;

import android.widget.TextView;

/** Sets a bound text: a Text (its parts joined, resource ids looked up), a string resource id, or anything else as its string. */
public class TextFiller {

    public void set(TextView view, Object value) {
        if (view == null) return;
        view.setText(value == null ? null : resolve(view, value));
    }

    private CharSequence resolve(TextView view, Object value) {
        if (value instanceof Text) {
            StringBuilder sb = new StringBuilder();
            for (Object part : ((Text) value).parts) {
                if (part != null) sb.append(resolve(view, part));
            }
            return sb;
        }
        if (value instanceof Integer) {
            int id = (Integer) value;
            return id != 0 ? view.getResources().getString(id) : "";
        }
        return value instanceof CharSequence ? (CharSequence) value : String.valueOf(value);
    }
}
