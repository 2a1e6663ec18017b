package csdk.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A square image view whose side is the smaller of its measured width and height. */
public class SquareMinImageView extends ImageView {

    public SquareMinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(side, side);
    }
}
