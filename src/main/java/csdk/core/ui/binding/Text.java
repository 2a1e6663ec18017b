package csdk.core.ui.binding;

import android.widget.TextView;

/**
 * The chat UI's text binding: a string resource id or any value shown as text.
 */
public final class Text {

    private final Object mValue;

    private Text(Object value) {
        mValue = value;
    }

    public static Text text(Object value) {
        return new Text(value);
    }

    public static void setText(TextView view, Text text) {
        if (view == null) {
            return;
        }
        Object value = text != null ? text.mValue : null;
        if (value instanceof Integer) {
            view.setText((Integer) value);
        } else {
            view.setText(value != null ? String.valueOf(value) : null);
        }
    }
}
