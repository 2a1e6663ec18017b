package util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic used by the IM SDK.
 */
public final class DateHelper {

    private DateHelper() {
    }

    /**
     * A new Date, seconds later (earlier when negative) than date.
     */
    public static Date addSeconds(Date date, int seconds) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.SECOND, seconds);
        return c.getTime();
    }
}
