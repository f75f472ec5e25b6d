/*
 * Builds date strings and labels for today and the following week, mostly from a Calendar set to
 * GMT+8, and normalizes or parses "yyyy-MM-dd"-style text. getDayLabels combines
 * getNextSevenDates, getCurrentDate and getWeekdayName. It relies on the first two producing the
 * same zero-padded format so that today's entry matches. getChineseMonthDay, getCurrentDate and
 * getUpcomingDateLabels write their pieces into the shared static fields before assembling the
 * result. Parse failures are printed and leave either the input text or the current time in place.
 */
package com.sy.shenyue.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 计算日期的帮助类
 */
public class DateUtils {

    /**
     * Overwritten by every call to the three methods that set them; each of those methods builds
     * its result from them right away, in the same call.
     */
    private static String year, month, day, dateText;

    /**
     * 获取当前时间挫的文字，月日
     * @return
     */
    public static String getChineseMonthDay() {
        final Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = String.valueOf(c.get(Calendar.YEAR));// 获取当前年份
        month = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        if (Integer.parseInt(day) > getMaxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month))) {
            day = String.valueOf(getMaxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month)));
        }

        return month + "月" + day + "日";
    }

    /**
     * 获取当前时间并显示
     * yyyy-mm-dd 
     */
    public static String getCurrentDate() {
        // 当前时间
        final Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = String.valueOf(c.get(Calendar.YEAR));// 获取当前年份
        month = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        if (Integer.parseInt(day) > getMaxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month))) {
            day = String.valueOf(getMaxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month)));
        }
        // Pads a single-digit month and day, so 3 May 2018 gives "2018-05-03", the same shape
        // getNextSevenDates produces.
        return new StringBuilder().append(year).append("-")
                .append(month.length() == 1 ? "0" + month : month).append("-")
                .append(day.length() == 1 ? "0" + day : day).toString();
    }

    /**
     * 传入某一天，得到星期几
     * @param day
     */
    public static String getWeekdayName(String day) {
        String text = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); // 设置时间格式
        Calendar cal = Calendar.getInstance();

        // If parsing fails, cal keeps the current time, so the result is today's weekday.
        try {
            cal.setTime(format.parse(day));
        }
        catch (ParseException e) {
            e.printStackTrace();
        }


        // Calendar numbers DAY_OF_WEEK from Sunday = 1 to Saturday = 7, so exactly one label is
        // appended.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1)
            text += "" + "周天";
        if (cal.get(Calendar.DAY_OF_WEEK) == 2)
            text += "周一";
        if (cal.get(Calendar.DAY_OF_WEEK) == 3)
            text += "周二";
        if (cal.get(Calendar.DAY_OF_WEEK) == 4)
            text += "周三";
        if (cal.get(Calendar.DAY_OF_WEEK) == 5)
            text += "周四";
        if (cal.get(Calendar.DAY_OF_WEEK) == 6)
            text += "周五";
        if (cal.get(Calendar.DAY_OF_WEEK) == 7)
            text += "周六";

        return text;
    }

    /**
     * 获取接下来一周的日子,月日
     * @return
     */
    public static List<String> getUpcomingDateLabels() {
        // Returns seven unpadded labels starting today, such as "5月3日"; each pass reads the fields
        // before moving the calendar on by one day.
        List<String> labels = new ArrayList<String>();
        // 当前时间
        final Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        for (int i = 0; i < 7; i++) {
            year = String.valueOf(c.get(Calendar.YEAR));// 获取当前年份
            month = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
            day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
            // Calendar.add below carries into the next month and year.
            if (Integer.parseInt(day) > getMaxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month))) {
                day = String.valueOf(getMaxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month)));
            }
            labels.add(month + "月" + day + "日");
            c.add(Calendar.DAY_OF_MONTH, 1);
        }

        return labels;
    }

    /**
     * 获取接下来的七天，由今天开始排
     * @return
     */
    public static List<String> getDayLabels() {

        List<String> labels = new ArrayList<String>();

        List<String> dates = getNextSevenDates();
        for (String day : dates) {
            // getCurrentDate is recomputed on each pass. It shares the GMT+8 zone and padding of
            // getNextSevenDates, so the first entry (today) becomes "今天" and the rest become
            // weekday names.
            if (day.equals(getCurrentDate()))
                labels.add("今天");
            else
                labels.add(getWeekdayName(day));
        }

        return labels;
    }

    /**
     * 获取接下来七天的日期，yyyy-mm-dd
     * @return
     */
    public static List<String> getNextSevenDates() {
        List<String> days = new ArrayList<String>();
        Calendar c = Calendar.getInstance();
        // Setting GMT+8 on both the calendar and the formatter gives the dates of that zone,
        // whatever the device's zone is.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        df.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        // Today plus the six added below gives seven entries.
        days.add(df.format(c.getTime())); // 先加当前

        for (int i = 0; i < 6; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            days.add(df.format(c.getTime()));
        }

        return days;
    }

    /**
     * 某一年中的某一月份的天数
     * @param year
     * @param month
     * @return
     */
    public static int getMaxDayOfMonth(int year, int month) {
        int maxDay;
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current day of month. Without it, a day such as 31 combined with
        // February would roll into March and return March's length. With it, (2020, 2) gives 29;
        // month is 1-based.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);

        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        return maxDay;
    }

    /**
     * 格式为（2014-8-23，主要是针对月份为一位的数字）转换为yyyy-mm-dd
     * @param day
     * @return
     */
    public static String normalizeDate(String day) {
        // Parsing accepts a one-digit month or day and formatting pads it, so "2014-8-23" becomes
        // "2014-08-23". Text that fails to parse is returned unchanged.
        String text = day;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); // 设置时间格式
        Date date = null;
        try {
            date = format.parse(day);
            text = new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        return text;
    }
    
    /**
     * 
     * @功能描述: 格式为（2014-8-23 12:00），主要是针对月份为一位的数字
     *
     * @param date
     * @return
     */
    public static String normalizeDateMinute(String date) {
        // Same as normalizeDate but with a time: "2014-8-23 9:05" becomes "2014-08-23 09:05".
        String text = date;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 设置时间格式
        Date newDate = null;
        try {
        	newDate = format.parse(date);
            text = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(newDate);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * "yyyy-MM-dd HH:mm" as milliseconds since the epoch in a decimal string, e.g.
     * "2018-05-20 14:30"; null when the text does not parse.
     */
    public static String toTimestamp(String dateTime) {
        try {
            // Parsing uses the device's default time zone, so the same text gives different
            // milliseconds on devices set to different zones.
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

}
