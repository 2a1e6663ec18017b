/*
 * Context wrapper that looks up the audio service through the application context and every other
 * service through the wrapped context; createWrapper can apply theme settings first.
 */
package media.picker;

import android.content.Context;
import android.content.ContextWrapper;

import config.ContextConfig;

public class AudioContextWrapper extends ContextWrapper {
    public AudioContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    public static ContextWrapper createWrapper(Context context, int theme, int themeResId) {
        // A theme of -2 skips ContextConfig.apply; any other value passes both theme arguments
        // through.
        if (theme != -2) {
            ContextConfig.apply(context, theme, themeResId);
        }
        return new AudioContextWrapper(context);
    }

}
