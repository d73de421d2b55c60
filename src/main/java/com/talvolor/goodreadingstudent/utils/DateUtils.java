package com.talvolor.goodreadingstudent.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class DateUtils {

    /** Forms a server time string may take, tried in turn. */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss"
    };

    private DateUtils() {
    }

    public static String format(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * Time passed from the given start time until now, in units of the given number of
     * milliseconds (1 gives milliseconds). 0 when the time cannot be read or lies in the future.
     */
    public static long getElapsedMillis(String startTime, int unitMillis) {
        if (startTime == null) {
            return 0L;
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                Date start = format.parse(startTime.trim());
                long elapsed = System.currentTimeMillis() - start.getTime();
                return elapsed <= 0 ? 0L : elapsed / Math.max(1, unitMillis);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return 0L;
    }
}
