/*
 * Formats seconds and dates as display strings, builds date strings for today and the next few
 * days, and compares date strings with the current time. Each method creates its own
 * SimpleDateFormat with the default locale and time zone, so no formatter is shared between
 * threads. Comparisons with now format the current time through getNowTime and parse it back,
 * which drops milliseconds. On a parse failure the trace is printed and the method returns its
 * initial value.
 */
package com.fenrenix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    //格式化中文时间
    public static String formatChineseTime(long seconds) {
        //秒数
        long s = 0;
        //分钟
        long minute = 0;
        //小时
        long hour = 0;
        String chineseFormat = "";

        chineseFormat = seconds + "秒";
        // The tests are strictly greater-than, so exactly 60 seconds prints 60秒. For 3725: s=5 and
        // minute=62, which is over 60, so minute becomes 2 and hour 1, giving 1小时2分5秒. Days appear
        // only once hours exceed 24.
        if (seconds > 60) {
            s = seconds % 60;
            minute = seconds / 60;
            chineseFormat = minute + "分" + s + "秒";
            if (minute > 60) {
                minute = seconds / 60 % 60;
                hour = seconds / 60 / 60;
                chineseFormat = hour + "小时" + minute + "分" + s + "秒";
                if (hour > 24) {
                    hour = seconds / 60 / 60 % 24;
                    long day = seconds / 60 / 60 / 24;
                    chineseFormat = day + "天" + hour + "小时" + minute + "分" + s + "秒";
                }
            }

        }
        return chineseFormat;
    }

    //格式化常用时间
    public static String formatHMTime(long seconds) {

        //分钟
        long minute = seconds / 60 % 60;
        //秒数
        long s = seconds % 60;


        // Hours are dropped: 3725 seconds prints 02:05.
        return String.format("%02d:%02d", minute, s);
    }

    //格式化年月日
    public static String dataFormatYMD(Date data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(data);
    }

    //获取年份
    public static int dataGetYear(Date data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // The field is formatted and then parsed back to a number, so month "03" becomes 3.
        return Integer.parseInt(sdf.format(data));
    }

    //获取月份
    public static int dataGetMouth(Date data) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return Integer.parseInt(sdf.format(data));
    }

    //获取日
    public static int dataGetDay(Date data) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return Integer.parseInt(sdf.format(data));
    }

    //返回今天的时间
    public static String getToday() {
        Calendar c = Calendar.getInstance();
        // The zero time is literal text in the pattern, not a computed midnight.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        return sf.format(c.getTime());
    }

    //返回今天的时间
    public static String getTodayNoTime() {
        Calendar c = Calendar.getInstance();
        // The pattern ends in a space, so the result has a trailing space.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd ");
        return sf.format(c.getTime());
    }

    //返回明天天的时间
    public static String getTomorrow() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        // Calendar.add rolls month and year over, so the last day of a month moves to the first of
        // the next.
        c.add(Calendar.DATE, 1);
        return sf.format(c.getTime());
    }

    //返回明天天的时间
    public static String getTomorrowNoTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd ");
        c.add(Calendar.DATE, 1);
        return sf.format(c.getTime());
    }

    //返回后天的时间
    public static String getAfterTomorrow() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        c.add(Calendar.DATE, 2);
        return sf.format(c.getTime());
    }

    //返回后天的时间
    public static String getAfterTomorrowNoTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd ");
        c.add(Calendar.DATE, 2);
        return sf.format(c.getTime());
    }

    //3天后的时间
    public static String getThreeDays() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        c.add(Calendar.DATE, 3);
        return sf.format(c.getTime());
    }

    public static String getNowTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Returns only the seconds field of the difference (0 to 59), not the total. For an end time
     * 1h 2m 5s ahead, between=3725000, hour=1, minute=2 and second=5. A past or unparsable time
     * returns 0.
     */
    public static long getTimeDifference(String endTime) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin;
        Date end;
        long between = 0;
        //时
        long hour = 0;
        //分
        long minute = 0;
        //秒
        long second = 0;
        try {
            begin = dfs.parse(getNowTime());
            end = dfs.parse(endTime);
            // compareNowTime also accepts an end time equal to now, which yields 0.
            if (compareNowTime(endTime)) {
                between = (end.getTime() - begin.getTime());// 得到两者的毫秒数
                long day = between / (24 * 60 * 60 * 1000);
                hour = (between / (60 * 60 * 1000) - day * 24);
                minute = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);
                second = (between / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return second;
    }

    //是否大于当前时间
    public static boolean compareNowTime(String time) {
        boolean isDayu = false;
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date t1 = null;
        try {
            t1 = dfs.parse(time);
            Date t2 = dfs.parse(getNowTime());
            // Equal times fall into the else branch, so a time equal to now returns true.
            // Unparsable input returns false.
            if (t2.getTime() - t1.getTime() > 0) {
                isDayu = false;
            } else {
                isDayu = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isDayu;
    }

    // 小于10补零，大于10,正常返回
    public static String belowTen(int second) {
        // Negative values also get the zero, so -5 becomes "0-5".
        if (second < 10) {
            return "0" + second;
        }
        return second + "";
    }

    public static boolean compareTime(String time1, String time2) {
        boolean isDayu = false;
        // Minute precision: parse reads only the leading text that matches, so seconds after the
        // minutes are ignored.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date t1 = null;
        try {
            t1 = dfs.parse(time1);
            Date t2 = dfs.parse(time2);
            // Returns true when time1 is at or after time2, and false when either string fails to
            // parse.
            if (t2.getTime() - t1.getTime() > 0) {
                isDayu = false;
            } else {
                isDayu = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isDayu;
    }


    public static Date parseServerTime(String time, String format) {
        // A null or empty format falls back to the same pattern getNowTime uses.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            // Any parse failure, including a null time, is swallowed and null is returned, so
            // callers need to check for null.
            date = sdf.parse(time);
        } catch (Exception e) {

        }

        return date;
    }

}
