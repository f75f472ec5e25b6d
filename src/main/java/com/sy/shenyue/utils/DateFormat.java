/*
 * Static helpers convert between epoch milliseconds, Date objects and fixed-pattern date strings,
 * and turn timestamps or durations into short Chinese display text. The parsing helpers catch
 * their own errors and fall back to 0 or null. formatRelativeTimeFromString passes its parsed
 * timestamp to formatRelativeTime, so empty or unparseable text reaches the "不久前" branch. The
 * static formatters at the top are shared by formatRelativeTime and formatTimeAgo, while most
 * other methods create a new SimpleDateFormat on each call. All formatting and parsing use the
 * device's default time zone.
 */
package com.sy.shenyue.utils;

import android.text.TextUtils;

import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormat {

	public static final String CHINESE_DATE_PATTERN = "yyyy年MM月dd日";
	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
	private static SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
	private static SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
	private static SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private static SimpleDateFormat monthMinuteFormat = new SimpleDateFormat("MM-dd HH:mm");
	public static final long MILLIS_PER_SECOND = 1000;
	public static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
	public static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
	public static String formatDate(long milliseconds) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(milliseconds));
	}


	public static String formatMonthDay(long milliseconds) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		return sdf.format(new Date(milliseconds));
	}


	public static String formatDateMinute(long milliseconds) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(new Date(milliseconds));
	}

	public static String formatDateMinuteWithOffset(long milliseconds,
			int offetMinute) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The offset is in minutes, and multiplying by 60000L keeps the sum in long, so an offset
		// of 30 adds 1,800,000 ms.
		return sdf.format(new Date(milliseconds + offetMinute * 60000L));
	}

	public static String formatDateWithSuffix(long milliseconds, String suffix) {
		return formatDate(milliseconds) + " " + suffix;
	}

	/**
	 * Drops the first ten characters, the length of a "yyyy-MM-dd" prefix, so "2018-05-20 14:30"
	 * gives " 14:30" with its leading space kept. Null, or a string of ten characters or fewer,
	 * comes back unchanged.
	 */
	public static String stripDatePart(String date) {
		return (date == null || date.length() <= 10 ) ? date : date
				.substring(10);
	}

	/**
	 * Any failure is caught and yields 0, so a caller cannot tell it apart from the epoch. This
	 * includes text that does not match "yyyy-MM-dd" and a null argument.
	 */
	public static long parseDateToMillis(String date) {
		long milliseconds = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			milliseconds = sdf.parse(date).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return milliseconds;
	}

	/**
	 * The pattern has no year, so SimpleDateFormat takes 1970: "05-20" becomes 20 May 1970 at
	 * local midnight, not a date in the current year.
	 */
	public static long parseMonthDayToMillis(String date) {
		long milliseconds = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		try {
			milliseconds = sdf.parse(date).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return milliseconds;
	}


	public static String formatRelativeTimeFromString(String dateString) {
		String result;
		long timestamp = 0L;
		if (TextUtils.isEmpty(dateString)) {
			result = formatRelativeTime(timestamp);
		}
		else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				timestamp = sdf.parse(dateString).getTime();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			result = formatRelativeTime(timestamp);
		}
		return result;
	}

	/**
	 * Each loop pass overwrites strDate, so only the i = 14 string is parsed: today's day number
	 * plus 14, with month and day unpadded. The default lenient parse rolls an overflowing day
	 * forward, so "2018-5-40" becomes 9 June at local midnight.
	 */
	public static long getFutureDateMillis() {
		Calendar calendar = Calendar.getInstance();
		String strDate = null;
		for (int i = 0; i < 15; i++) {
			strDate = String.valueOf(calendar.get(Calendar.YEAR)) + "-"
					+ String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-"
					+ String.valueOf(calendar.get(Calendar.DATE) + i);
		}
		return DateFormat.parseDateToMillis(strDate);
	}

    public static long getCurrentMillis() {
		return System.currentTimeMillis();
	}

    public static String formatCurrentDate(String pattern) {
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		String dateString = dateFormat.format(now);
		return dateString;
	}

    /**
     * A zero timestamp returns "不久前". Otherwise the elapsed whole minutes choose the text: zero or
     * less (including a future time) gives "刚刚", under 60 gives "N分钟前", under 24 hours gives
     * "N小时前", and beyond that months count as 30-day blocks. For example, 40 days is 960 hours and
     * 960/24/30 = 1 month, so the result uses "MM-dd HH:mm". 400 days is 13 months, so it uses
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatRelativeTime(long milliseconds) {


		long currentTimeInMillis = System.currentTimeMillis();
		LogUtil.debug("TimeUtils","当前系统时间戳 毫秒数=="+currentTimeInMillis);
		LogUtil.debug("TimeUtils","返回的时间戳秒数=="+milliseconds);

		String strLastModified;
		if (milliseconds == 0) {
			strLastModified ="不久前";
		}
		else {
			long timeDif = currentTimeInMillis - milliseconds;

			LogUtil.debug("TimeUtils","距离当前时间毫秒数=="+timeDif);

			long minuteDif = timeDif / MILLIS_PER_SECOND / 60;

			LogUtil.debug("TimeUtils","距离现在间隔时间 分钟数=="+minuteDif);

			if (minuteDif <= 0) {
				strLastModified ="刚刚";
			}
			else {
				if (minuteDif < 60) {
					strLastModified =minuteDif +"分钟前";
				}
				else {
					long hourDif = minuteDif / 60;
					if (hourDif < 24) {
						strLastModified =hourDif +"小时前";
					}
					else {
						long monthDif = hourDif / 24 / 30;
						if (monthDif < 12) {

							strLastModified = monthMinuteFormat.format(new Date(milliseconds));
						}
						else {

							strLastModified = dateMinuteFormat.format(new Date(milliseconds));
						}
					}
				}
			}
		}
		return strLastModified;
	}

	private static SimpleDateFormat createDateFormat(String pattern) throws RuntimeException {
		return new SimpleDateFormat(pattern);
	}

	public static String formatDateWithPattern(Date date, String pattern) {
		String dateString = null;
		try {
			if (date != null) {
				SimpleDateFormat dateFormat = createDateFormat(pattern);
				dateString = dateFormat.format(date);
			}
		}
		catch (Exception e) {
		}
		return dateString;
	}

	/**
	 * Both strings must be decimal longs, so "1000" and "4500" give 3500. A null or non-numeric
	 * value makes parseLong throw, and the result stays 0.
	 */
	public static long differenceOfLongStrings(String startTime, String endTime) {
		long difference = 0;
		try {
			long start = Long.parseLong(startTime);
			long end = Long.parseLong(endTime);
			difference = end - start;
		}
		catch (Exception e) {
		}
		return difference;
	}

	/**
	 *@功能描述:将时间毫秒转为时分秒格式
	 * @param time
	 * @return
	 */
	public static String formatDuration(Long time) {
		Integer ss = 1000;//毫秒
		Integer mi = ss * 60;//分
		Integer hh = mi * 60;//时
		Integer dd = hh * 24;//天

		// Each unit takes only what the larger units leave, so 90,061,000 ms gives "1天1小时1分1秒".
		// Units that come to zero are omitted, so anything under 1000 ms yields an empty string.
		Long day = time / dd;
		Long hour = (time - day * dd) / hh;
		Long minute = (time - day * dd - hour * hh) / mi;
		Long second = (time - day * dd - hour * hh - minute * mi) / ss;

		StringBuffer sb = new StringBuffer();
		if (day > 0) {
			sb.append(day + "天");
		}
		if (hour > 0) {
			sb.append(hour + "小时");
		}
		if (minute > 0) {
			sb.append(minute + "分");
		}
		if (second > 0) {
			sb.append(second + "秒");
		}
		return sb.toString();
	}


	/**
	 * @功能描述:格式化时间(相差几年几个月)
	 *
	 * @param date
	 * @return
	 */
	public static String formatTimeAgo(Date date){
		String timeAgo = "";
		if(null == date){
			timeAgo = " 0"+ BaseApplication.getAppContext().getString(R.string.year);
		}else {
			Calendar c = Calendar.getInstance();// 当时的日期和时间
			int birthYear = Integer.parseInt(yearFormat.format(date));
			int nowYear = c.get(Calendar.YEAR);
			int birthMonth = Integer.parseInt(monthFormat.format(date));
			int nowMonth = c.get(Calendar.MONTH) + 1;// 这里要+1，要不和当前月份差了1
			int year = nowYear - birthYear;
			int month = nowMonth - birthMonth;
			// Only year and month take part, not the day. A negative month difference borrows a
			// year: a date in 2017-09 with now in 2018-05 gives year 0 and month -4, which the
			// year-0 branch turns into 8 months.
			if(month<0){
				year--;
			}
			if(year<0){
				timeAgo = " 0"+ BaseApplication.getAppContext().getString(R.string.year);
			}else {
				if(year==0){
					if(month>=0){
						timeAgo = month+ BaseApplication.getAppContext().getString(R.string.month);
					}else {
						month = month + 12;
						timeAgo = month+ BaseApplication.getAppContext().getString(R.string.month);
					}

				}else {
					if(month<=0){
						timeAgo = year + BaseApplication.getAppContext().getString(R.string.year);
					}else {
						timeAgo = year + BaseApplication.getAppContext().getString(R.string.year) + month + BaseApplication.getAppContext().getString(R.string.month);
					}

				}
			}

		}

		return timeAgo;

	}

	/**
	 * 从date对象中获得year/month/date  返回  string类型
	 * @param date
	 * @param calField
	 * @return
	 */
	public static  String getCalendarFieldString(Date date, int calField){

		Calendar c = Calendar.getInstance();// 当时的日期和时间
		c.setTime(date);

		// Only Calendar.DATE is zero-padded, so day 5 gives "05". Other fields come back as they
		// are, which means Calendar.MONTH is 0-based.
		if(Calendar.DATE ==calField&&c.get(calField)<10){

			return String.valueOf("0"+c.get(calField));
		}

		return String.valueOf(c.get(calField));
	}


}
