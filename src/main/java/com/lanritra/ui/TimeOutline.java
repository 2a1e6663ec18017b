/*
 * Turns timestamps into relative or calendar-style text for message lists, and a seconds count
 * into a short duration string. One outline buckets elapsed time into just-now, minutes, hours,
 * days or a month-ago label. The others compare a timestamp against a local-midnight Calendar set
 * up at construction, choosing today/yesterday, weekday or full date formats. That midnight
 * reference stays the construction day's for the instance's whole life.
 */
package com.lanritra.ui;

import android.content.res.Resources;

import com.misaza.builder.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间概括工具
 */
public final class TimeOutline {

    /**
     * Local midnight of the day the instance was built, the reference point for the calendar-style
     * outline.
     */
    Calendar calendar;

    public TimeOutline() {
        super();
        // 设置当天0点的输出
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
    }

    /**
     * Buckets now minus milliseconds into whole units, truncating; e.g. a diff of 150000 ms gives
     * 2 followed by the minutes-ago text. Anything 30 days or older returns the one-month label,
     * and without res fixed Chinese fallbacks are used.
     */
    public String outline(Resources res, long milliseconds, String defValue) {
        long now = System.currentTimeMillis();
        long diff = now - milliseconds;
        if (diff < 60L * 1000) {
            return res != null ? res.getString(R.string.csdk_justTime) : "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return (diff / (60 * 1000L))
                    + (res != null ? res.getString(R.string.csdk_beforeWhichTime, res.getString(R.string.csdk_minute)) : "分钟前");
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return (diff / (60 * 60 * 1000L))
                    + (res != null ? res.getString(R.string.csdk_beforeWhichTime, res.getString(R.string.csdk_hour)) : "小时前");
        } else if (diff < 30 * 24 * 60 * 60 * 1000L) {
            return (diff / (24 * 60 * 60 * 1000L))
                    + (res != null ? res.getString(R.string.csdk_beforeWhichTime, res.getString(R.string.csdk_day)) : "天前");
        } else {
            return res != null ? res.getString(R.string.csdk_howItemWhich, 1, res.getString(R.string.csdk_month)) : "一个月前";
        }
    }

    private final SimpleDateFormat mHourAndMinuteFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat mWeekAndHourMinute = new SimpleDateFormat("E HH:mm");
    private SimpleDateFormat mFullFormat;

    public String outline(Resources res, long milliseconds, int supportShortestInterval) {
        return outline(res, milliseconds, System.currentTimeMillis(), supportShortestInterval);
    }

    public String outline(Resources res, long milliseconds, long now, int supportShortestInterval) {
        // Rejects non-positive times and timestamps more than one minute in the future.
        if (milliseconds <= 0 || now <= 0 || now + 1000L * 60 < milliseconds) {
            return null;
        }
        if (supportShortestInterval > 0 && (now - milliseconds) < supportShortestInterval) {
            return null;
        }
        // Negative when the timestamp is after midnight, so every time today lands in the first
        // branch; a timestamp up to 24 hours before midnight is labelled yesterday.
        final long differMillis = calendar.getTime().getTime() - milliseconds;
        if (differMillis < 24 * 60 * 60 * 1000L) {
            CharSequence day = res.getText(calendar.getTime().getTime() > milliseconds ? R
                    .string.csdk_yesterday : R.string.csdk_today);
            return (day != null ? day : "") + " " + mHourAndMinuteFormat.format(milliseconds);
        } else if (differMillis < 7 * 24 * 60 * 60 * 1000L) {
            return mWeekAndHourMinute.format(milliseconds);
        } else {
            // The full format is built lazily once from the localized year, month and day units
            // and then reused.
            SimpleDateFormat mFullFormat = this.mFullFormat;
            if (mFullFormat == null) {
                CharSequence year = res.getText(R.string.csdk_year);
                CharSequence month = res.getText(R.string.csdk_month);
                CharSequence day = res.getText(R.string.csdk_day);
                String fullFormat = "yyyy年MM月dd日 HH:mm";
                if ((year != null) && (day != null) && (month != null)) {
                    fullFormat = "yyyy" + year + "MM" + month + "dd" + day + " HH:mm";
                }
                mFullFormat = new SimpleDateFormat(fullFormat);
                this.mFullFormat = mFullFormat;
            }
            return mFullFormat.format(milliseconds);
        }
    }

    /**
     * Shows durationSecond % 60 followed by '' and durationSecond / 60 followed by '; e.g. 125
     * gives 2'5'', and 45 gives 45''.
     */
    public String formatDuration(long durationSecond) {
        long min = durationSecond % 60;
        long hour = durationSecond / 60;
        return hour <= 0 ? (min + "''") : (hour + "'" + min + "''");
    }
}
