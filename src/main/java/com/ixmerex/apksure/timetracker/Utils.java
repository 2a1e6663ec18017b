package com.ixmerex.apksure.timetracker;

import android.app.usage.UsageStatsManager;
import android.content.Context;

/** Play-time tracking: the device's usage statistics, which the game page reads for the time played. */
public final class Utils {
    private Utils() {
    }

    public static final class AppHelper {
        private static UsageStatsManager sUsageStatsManager;

        private AppHelper() {
        }

        public static synchronized void initAppHelper(Context context) {
            if (sUsageStatsManager == null) {
                sUsageStatsManager = (UsageStatsManager) context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
            }
        }

        /** The usage statistics service; initAppHelper comes first. */
        public static synchronized UsageStatsManager getUsageStatsManager() {
            return sUsageStatsManager;
        }
    }
}
