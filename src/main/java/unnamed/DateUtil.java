package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 인증서 유효기간 표시와 비교. 문자열 날짜는 "yyyy-MM-dd HH:mm:ss" 형식이다.
 */
public class DateUtil {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** "yyyy-MM-dd" 로 표시한다. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** 날짜 부분만 남긴다. */
    public static String formatDate(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /** 지금부터 date 까지 남은 밀리초, 지났으면 음수. */
    public static long remainingTime(String date) {
        try {
            return new SimpleDateFormat(PATTERN).parse(date).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            return -1L;
        }
    }

    public static long getTimeLeft(String date) {
        return remainingTime(date);
    }

    /** first 가 second 보다 앞이면 음수. */
    public static long compareDate(Date first, Date second) {
        return first.getTime() - second.getTime();
    }
}
