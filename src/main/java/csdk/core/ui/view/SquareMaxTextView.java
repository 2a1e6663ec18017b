package csdk.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A square text view whose side is the larger of its measured width and height. */
public class SquareMaxTextView extends TextView {

    public SquareMaxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(side, side);
    }
}
