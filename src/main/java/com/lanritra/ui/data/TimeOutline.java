/*
 * Turns elapsed milliseconds into a relative-time label using integer division by minute, hour and
 * day. The format argument is ignored. For example, 150000 ms gives "2分钟前", and 30 days or more
 * gives the month label.
 */
package com.lanritra.ui.data;

public class TimeOutline {
    public String outlineOfDuration(final long duration, String format) {
        // Zero or negative durations give an empty string, which RoleStatus treats as having no
        // outline.
        if (duration <= 0) {
            return "";
        }

        if (duration < 60000) {
            return "刚刚";
        }

        if (duration < 60 * 60 * 1000) {
            return duration / 60000 + "分钟前";
        }

        if (duration < 86400000) {
            return duration / (60 * 60 * 1000) + "小时前";
        }

        if (duration < 86400000L * 30) {
            return duration / (86400000) + "天前";
        }
        return "一个月前";
    }
}
