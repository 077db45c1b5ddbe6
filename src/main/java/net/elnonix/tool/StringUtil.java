/*
 * Text helpers for display and validation: truncation to a fixed length with an ellipsis, checks
 * for Chinese characters and for leading ASCII letters, conversion of 1-based day and period
 * numbers to Chinese labels, and an email format check.
 */
package net.elnonix.tool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Matches one character in the CJK Unified Ideographs range U+4E00 to U+9FA5; find succeeds if
     * any such character appears anywhere.
     */
    private static String CHINESE_REGEX = "[\u4E00-\u9FA5]";
    private static Pattern CHINESE_PATTERN = Pattern.compile(CHINESE_REGEX);
    /**
     * Anchored at the start, so startsWithLetters is true when the first character is an ASCII
     * letter.
     */
    private static String LETTER_REGEX = "^[a-zA-Z]+";
    private static Pattern LETTER_PATTERN = Pattern.compile(LETTER_REGEX);

    /**
     * A string longer than the limit keeps exactly that many characters plus "...", so here the
     * result is at most 258 characters; a null string throws.
     */
    public static String truncateTo255(String s) {
        return s.length() > 255 ? s.substring(0, 255) + "..." : s;
    }


    public static String truncateTo4(String s) {
        return s.length() > 4 ? s.substring(0, 4) + "..." : s;
    }


    public static String truncateTo6(String s) {
        return s.length() > 6 ? s.substring(0, 6) + "..." : s;
    }

    public static String truncateTo25(String s) {
        return s.length() > 25 ? s.substring(0, 25) + "..." : s;
    }

    public static boolean containsChinese(String content) {
        return CHINESE_PATTERN.matcher(content).find();
    }

    public static boolean startsWithLetters(String content) {
        return LETTER_PATTERN.matcher(content).find();
    }

    public static String getWeekdayName(String day) {
        // Integer.valueOf throws NumberFormatException for non-numeric input; numbers outside 1 to
        // 7 give an empty string.
        int d = Integer.valueOf(day);
        String dName = "";
        switch (d) {
            case 1:
                dName = "周一";
                break;
            case 2:
                dName = "周二";
                break;
            case 3:
                dName = "周三";
                break;
            case 4:
                dName = "周四";
                break;
            case 5:
                dName = "周五";
                break;
            case 6:
                dName = "周六";
                break;
            case 7:
                dName = "周日";
                break;
        }
        return dName;
    }

    public static String getPeriodName(String period) {
        // Numbers 1 to 3 match the three row labels drawn by ScheduleTimeView; any other number
        // gives an empty string.
        int p = Integer.valueOf(period);
        String pName = "";
        switch (p) {
            case 1:
                pName = "上午";
                break;
            case 2:
                pName = "下午";
                break;
            case 3:
                pName = "晚上";
                break;
        }
        return pName;
    }

    /**
     * 邮箱验证
     */
    public static boolean isValidEmail(String email) {
        boolean valid = false;
        try {
            String check = "^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            valid = matcher.matches();
        } catch (Exception e) {
            // A null email throws inside matcher and ends up here as invalid.
            valid = false;
        }

        return valid;
    }

}
