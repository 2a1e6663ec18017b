/*
 * Turns a past moment in milliseconds into a short relative time, in whole, truncated units from
 * minutes up to years.
 */
package com.ixmerex.apksure.commentdialog.util;

/** Relative times of the comment and user pages ("刚刚", "5分钟前", ...). */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String getRecentTimeSpanByNow(long millis) {
        // A moment in the future gives a negative span, and so "刚刚".
        long span = System.currentTimeMillis() - millis;
        if (span < 60_000L) return "刚刚";
        if (span < 3_600_000L) return span / 60_000L + "分钟前";
        // Division truncates: 90 minutes (5,400,000 ms) gives "1小时前"; months count as 30 days and
        // years as 365.
        if (span < 86_400_000L) return span / 3_600_000L + "小时前";
        if (span < 30 * 86_400_000L) return span / 86_400_000L + "天前";
        if (span < 365 * 86_400_000L) return span / (30 * 86_400_000L) + "个月前";
        return span / (365 * 86_400_000L) + "年前";
    }
}
