package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates for the push registration checks. getDate and formatDaysAgo give today moved by the given
 * number of days, as yyyyMMdd unless another pattern is given.
 */
public class DateHelper {
    public String getDate(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "yyyyMMdd" : pattern, Locale.US).format(calendar.getTime());
    }

    public String formatDaysAgo(int days, String pattern) {
        return getDate(days, pattern);
    }

    public String getDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Calendar.getInstance().getTime());
    }
}
