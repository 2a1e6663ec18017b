package csdk.core.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The chat UI's image binding: an image source (url, file path, file, drawable or resource id)
 * loaded into an ImageView by Glide, optionally cropped to a circle.
 */
public final class Image {

    private final Object mSource;
    private boolean mCircleCrop;

    private Image(Object source) {
        mSource = source;
    }

    public static Image img(Object source) {
        return source != null ? new Image(source) : null;
    }

    public Image circleCrop(boolean circle) {
        mCircleCrop = circle;
        return this;
    }

    /** image is an Image, a Drawable, a resource id or null (clears the view). */
    public static void setImage(View view, Object image) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView iv = (ImageView) view;
        Object source = image instanceof Image ? ((Image) image).mSource : image;
        if (source == null) {
            iv.setImageDrawable(null);
        } else if (source instanceof Drawable) {
            iv.setImageDrawable((Drawable) source);
        } else if (source instanceof Integer) {
            iv.setImageResource((Integer) source);
        } else {
            RequestOptions options = image instanceof Image && ((Image) image).mCircleCrop
                    ? RequestOptions.circleCropTransform() : new RequestOptions();
            Glide.with(iv).load(source).apply(options).into(iv);
        }
    }
}
