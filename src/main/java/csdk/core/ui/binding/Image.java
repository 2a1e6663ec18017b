package csdk.core.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * The chat UI's image binding: an image source (url, file path, file, drawable or resource id)
 * loaded into an ImageView by Glide, optionally cropped to a circle.
 */
public final class Image {

    private final Object mSource;
    private boolean mCircleCrop;
    private boolean mPlaceHolderCurrent;
    private boolean mCenterCrop;
    private float mCornerRadius;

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

    public Image centerCrop(boolean crop) {
        mCenterCrop = crop;
        return this;
    }

    /** A copy that keeps the view's current picture while the new one loads. */
    public Image placeHolderCurrent(boolean current) {
        Image copy = copy();
        copy.mPlaceHolderCurrent = current;
        return copy;
    }

    /** A copy with corners rounded to radius (px). */
    public Image cornerRadius(float radius) {
        Image copy = copy();
        copy.mCornerRadius = radius;
        return copy;
    }

    private Image copy() {
        Image copy = new Image(mSource);
        copy.mCircleCrop = mCircleCrop;
        copy.mPlaceHolderCurrent = mPlaceHolderCurrent;
        copy.mCornerRadius = mCornerRadius;
        copy.mCenterCrop = mCenterCrop;
        return copy;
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
            Image img = image instanceof Image ? (Image) image : null;
            RequestOptions options = img != null && img.mCircleCrop
                    ? RequestOptions.circleCropTransform() : new RequestOptions();
            if (img != null && img.mCenterCrop) {
                options = options.centerCrop();
            }
            if (img != null && img.mCornerRadius > 0) {
                RoundedCorners corners = new RoundedCorners((int) img.mCornerRadius);
                options = img.mCenterCrop ? options.transform(new CenterCrop(), corners)
                        : img.mCircleCrop ? options.transform(new CircleCrop(), corners)
                        : options.transform(corners);
            }
            if (img != null && img.mPlaceHolderCurrent) {
                options = options.placeholder(iv.getDrawable());
            }
            Glide.with(iv).load(source).apply(options).into(iv);
        }
    }
}
