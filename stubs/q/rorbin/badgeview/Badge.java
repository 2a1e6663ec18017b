package q.rorbin.badgeview;

import android.view.View;

/** Stand-in for BadgeView's Badge (the library is not served): a number over a target view. */
public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    void hide(boolean animate);
}
