/*
 * Wraps SimpleDateFormat, making a new formatter on each call with the Korean locale and the
 * default time zone, so results move with the default zone.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses times with SimpleDateFormat patterns. Text that does not parse gives null
 * (parse) or -1 (parseTime).
 */
public class DateFormatter {
    public static String getTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date(time));
    }

    public static String format(Long time, String pattern) {
        return getTime(time, pattern);
    }

    public static Date parse(String text, String pattern) {
        try {
            // The NullPointerException catch makes a null text or pattern give null; the formatter
            // is lenient, so fields out of range roll over instead of failing.
            return new SimpleDateFormat(pattern, Locale.KOREA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static long parseTime(String text, String pattern) {
        Date date = parse(text, pattern);
        // parseTime("2024/03/04 09:00:00", "yyyy/MM/dd HH:mm:ss") gives the epoch milliseconds of
        // 09:00 on that day in the default zone.
        return date == null ? -1 : date.getTime();
    }
}
