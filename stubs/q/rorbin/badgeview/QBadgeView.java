package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for BadgeView's QBadgeView (the library is not served): a red round label with a
 * number, laid over the target view's parent at the chosen gravity; 0 hides it.
 */
public class QBadgeView extends TextView implements Badge {

    private View mTarget;
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(100);
        setBackground(bg);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View target) {
        if (target == mTarget) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTarget = target;
        // Shown only under a FrameLayout parent; the library wraps the target in its own
        // container, so any parent works.
        if (target != null && target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mGravity));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mNumber;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        mNumber = 0;
        // The animate flag is ignored; the library plays a hide animation when it is true.
        setVisibility(GONE);
    }
}
