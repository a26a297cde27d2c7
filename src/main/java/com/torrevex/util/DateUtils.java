/*
 * Formats, parses and compares dates with SimpleDateFormat and Calendar, in the default locale and
 * time zone. Three formats (date only, Chinese date, and date-time with seconds) are kept one per
 * thread and created on first use. The other formats are shared public static instances. Parse
 * helpers catch ParseException and fall back to the current time, zero or null. The week helpers
 * make Monday the first day and require all seven days in week 1.
 */
package com.torrevex.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 对日期的常见用法的处理的工具类<br/>
 *
 */
public class DateUtils {

	/**
	 * SimpleDateFormat keeps mutable state during format and parse, so each thread gets its own
	 * copy through these ThreadLocals.
	 */
	private static ThreadLocal<DateFormat> dateOnlyFormatCache = new ThreadLocal<DateFormat>();

	private static ThreadLocal<DateFormat> chineseDateFormatCache = new ThreadLocal<DateFormat>();

	private static ThreadLocal<DateFormat> dateTimeSecondFormatCache = new ThreadLocal<DateFormat>();

	public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("yy/MM/dd",
			Locale.getDefault());

	public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy",
			Locale.getDefault());

	public static SimpleDateFormat monthFormat = new SimpleDateFormat("MM",
			Locale.getDefault());

	public static SimpleDateFormat dayFormat = new SimpleDateFormat("dd",
			Locale.getDefault());

	public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
			Locale.getDefault());

	public static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd",
			Locale.getDefault());

	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
			Locale.getDefault());

	public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日",
			Locale.getDefault());

	public static SimpleDateFormat chineseDateWeekFormat = new SimpleDateFormat("yyyy年MM月dd日 EEEE",
			Locale.getDefault());

	public static SimpleDateFormat chineseMonthDayWeekFormat = new SimpleDateFormat("MM月dd日 EEEE",
			Locale.getDefault());

	/**
	 * Creates this thread's copy on the first call and returns the same object afterwards.
	 */
	public static DateFormat getDateFormat() {
		DateFormat df = dateOnlyFormatCache.get();
		if (df == null) {
			 df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			dateOnlyFormatCache.set(df);
		}
		return df;
	}

	public static DateFormat getChineseDateFormat() {
		DateFormat df = chineseDateFormatCache.get();
		if (df == null) {
			df = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
			chineseDateFormatCache.set(df);
		}
		return df;
	}

	public static DateFormat getDateTimeFormat() {
		DateFormat df = dateTimeSecondFormatCache.get();
		if (df == null) {
			df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			dateTimeSecondFormatCache.set(df);
		}
		return df;
	}

	/**
	 * Matches on year and day-of-year in the default time zone, so times on the same calendar day
	 * match whatever their hour.
	 */
	public static boolean isSameDay(Date day1, Date day2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(day1);
		int y1 = cal1.get(Calendar.YEAR);
		int d1 = cal1.get(Calendar.DAY_OF_YEAR);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(day2);
		int y2 = cal2.get(Calendar.YEAR);
		int d2 = cal2.get(Calendar.DAY_OF_YEAR);
		return y1 == y2 && d1 == d2;
	}

	public static boolean isSameMonth(Date day1, Date day2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(day1);
		int y1 = cal1.get(Calendar.YEAR);
		int m1 = cal1.get(Calendar.MONTH);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(day2);
		int y2 = cal2.get(Calendar.YEAR);
		int m2 = cal2.get(Calendar.MONTH);
		return y1 == y2 && m1 == m2;
	}

	public static String formatChineseDate(Long time){
		return getChineseDateFormat().format(new Date(time));
	}

	/**
	 * Uses the shared minute-precision format, unlike formatDateTimeSeconds, which uses the
	 * per-thread format with seconds.
	 */
	public static String formatDateTime(long time) {
		return dateTimeFormat.format(new Date(time));
	}

	/**
	 * Null or empty text returns the current time. Text that does not start with the yyyy-MM-dd
	 * HH:mm pattern returns 0 after printing the stack trace. Trailing text after the minutes is
	 * ignored.
	 */
	public static long parseDateTime(String date) {
		if( TextUtils.isEmpty(date) ){
			return System.currentTimeMillis();
		}
		try {
			return dateTimeFormat.parse(date).getTime();
		} catch (ParseException exception) {
			exception.printStackTrace();
		}
		return 0L;
	}

	/**
	 * Failure returns the current time rather than 0, and empty text also fails to parse and gets
	 * the current time.
	 */
	public static Long parseDateTimeSeconds(String date){
		try {
			return getDateTimeFormat().parse(date).getTime();
		} catch (ParseException exception) {
			exception.printStackTrace();
		}
		return new Date().getTime();
	}

	public static String formatDateTimeSeconds(Long date){
		return getDateTimeFormat().format(new Date(date));
	}

	/**
	 * 将传入的时间格式化为yyyy-MM-dd<br/>
	 */
	public static String formatDate(Long date){
		return getDateFormat().format(new Date(date));
	}

	/**
	 * 返回当前date传入的日期的月份<br/>
	 *
	 * @param date the date
	 * @return the month of date
	 */
	public static int getMonthOfDate(Date date) {
		// Parses the formatted month text, so the result is one-based (January is 1), unlike
		// Calendar.MONTH.
		return Integer.parseInt(monthFormat.format(date));
	}

	/**
	 * 返回当前date传入的日期的年份.<br/>
	 *
	 * @param date the date
	 * @return the year of date
	 */
	public static int getYearOfDate(Date date) {
		return Integer.parseInt(yearFormat.format(date));
	}

	/**
	 * 获取指定日期的下月份的第一天.<br/>
	 *
	 * @param date the date
	 * @return the next month start
	 */
	public static Date getNextMonthStart(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Adding the month first clamps the day to the new month's length; the day is then set to
		// 1. The time of day is kept from the input.
		cal.add(Calendar.MONTH, 1);
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DATE));
		return cal.getTime();
	}

	/**
	 * 获取指定日期的前一个月份的第一天.<br/>
	 *
	 * @param date the date
	 * @return the previous month start
	 */
	public static Date getPreviousMonthStart(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.MONTH, -1);
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DATE));
		return cal.getTime();
	}

	/**
	 * 将给定的日期转换成字符串，月和日前面补上0,如<br/>
	 * 2015/01/22
	 *
	 * @param date the date
	 * @return the string
	 */
	public static String formatSlashDate(Date date) {
		return slashDateFormat.format(date);
	}

	/**
	 * 将给定的日期转换成一栏2位长的字符串，前面补上0,如<br/>
	 * 15/01/22
	 *
	 * @param date the date
	 * @return the string
	 */
	public static String formatShortDate(Date date) {
		return shortDateFormat.format(date);
	}

	public static String formatChineseDate(Date date){
		// Same pattern as the Long overload, but it uses the shared static format instead of the
		// per-thread one.
		return chineseDateFormat.format(date);
	}

	public static String formatChineseWeekDate(Date date){
		return chineseDateWeekFormat.format(date);
	}

	public static String formatTime(long time) {
		return timeFormat.format(new Date(time));
	}

	public static String formatDayOfMonth(Long day){
		return dayFormat.format(new Date(day));
	}

	/**
	 * year*100 plus the zero-based month. Example: year Y in March gives Y*100 + 2. Keys stay
	 * unique and sort in time order because the month is always below 100.
	 */
	public static int getYearMonthKey(Date date){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return (cal.get(Calendar.YEAR)*100)+cal.get(Calendar.MONTH);
	}

	public static String getYearString(Long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		int year = calendar.get(Calendar.YEAR);
		return "" + year;
	}

	public static String getPreviousYearString(Long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		int year = calendar.get(Calendar.YEAR) - 1;
		return "" + year;
	}

	public static int getZeroBasedMonth(Long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		return calendar.get(Calendar.MONTH);
	}

	/**
	 * One-based month padded to two digits, so January gives "01".
	 */
	public static String getMonthTwoDigit(Long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		int month = calendar.get(Calendar.MONTH) + 1;
		String sMonth = month + "";
		if (month < 10) {
			return "0" + month;
		} else {
			return sMonth;
		}
	}

	/**
	 * Keeps the zero-based month, so January gives "00" and December "11".
	 */
	public static String getMonthTwoDigitZeroBased(Long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		int month = calendar.get(Calendar.MONTH);
		String sMonth = month + "";
		if (month < 10) {
			return "0" + month;
		} else {
			return sMonth;
		}
	}

	/**
	 * With Monday first and a full week required, days before a year's first Monday fall in week
	 * 52 or 53 of the previous year. The label reads "year-WW周", with the week zero-padded: week 5
	 * gives "-05周".
	 */
	public static String getWeekLabel(Long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(7);
		calendar.setTimeInMillis(date);
		int week = calendar.get(Calendar.WEEK_OF_YEAR);
		int year = calendar.get(Calendar.YEAR);
		// In early January, YEAR still reports the new year for those days, so stepping back one
		// month gets the week's own year. In late December a month back stays in the same year.
		if (week == 52 || week == 53 || week == 54) {
			calendar.add(Calendar.MONTH, -1);
			year = calendar.get(Calendar.YEAR);
		}
		String sweek;
		if (week < 10) {
			sweek = "0" + week;
		} else {
			sweek = week + "";
		}
		return year + "-" + sweek + "周";
	}

	public static String getWeekLabelZeroBased(Long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(7);
		calendar.setTimeInMillis(date);
		// Same as getWeekLabel but with the week one lower, so the first full week is "00". The
		// year check thresholds are lowered by one to match.
		int week = calendar.get(Calendar.WEEK_OF_YEAR) - 1;
		int year = calendar.get(Calendar.YEAR);
		if (week == 51 || week == 52 || week == 53) {
			calendar.add(Calendar.MONTH, -1);
			year = calendar.get(Calendar.YEAR);
		}
		String sweek;
		if (week < 10) {
			sweek = "0" + week;
		} else {
			sweek = week + "";
		}
		return year + "-" + sweek + "周";
	}

	/**
	 * DAY_OF_WEEK values are fixed from Sunday=1 to Saturday=7, so the Monday-first setting does
	 * not change the result.
	 */
	public static int getWeekDayNumber(Long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(7);
		calendar.setTimeInMillis(date);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	public static int getDayOfMonth(Long date){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static int getDayOfYear(Long date){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Reads text in the Chinese date pattern. If parsing fails, it falls back to today and returns
	 * today's day of month, padded to two digits.
	 */
	public static String getDayFromString(String dateStr) {
		Date date = null;
		try {
			date = getChineseDateFormat().parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(date == null){
			date = new Date();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if(day < 10){
			return "0" + day;
		}
		return day+"";
	}

	/**
	 * Same fallback as getDayFromString; the month is one-based and padded to two digits.
	 */
	public static String getMonthFromString(String dateStr) {
		Date date = null;
		try {
			date = getChineseDateFormat().parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(date == null){
			date = new Date();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		int month = calendar.get(Calendar.MONTH) + 1;
		if(month < 10){
			return "0" + month;
		}
		return month+"";
	}

	/**
	 * Same fallback; returns the year without padding.
	 */
	public static String getYearFromString(String dateStr) {
		Date date = null;
		try {
			date = getChineseDateFormat().parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(date == null){
			date = new Date();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		int year = calendar.get(Calendar.YEAR);
		return year+"";
	}

	/**
	 * Parts that cannot be parsed fall back to the current date.
	 */
	public static String formatChineseDateFromParts(String year, String month, String day) {
		Date date = parseDateFromParts(year, month, day);
		if(date == null){
			date = new Date();
		}
		return chineseDateFormat.format(date);
	}

	public static String formatChineseWeekDateFromParts(String year, String month, String day) {
		Date date = parseDateFromParts(year, month, day);
		if(date == null){
			date = new Date();
		}
		return chineseMonthDayWeekFormat.format(date);
	}

	@Nullable
	public static Date parseDateFromParts(String year, String month, String day) {
		// Joins the parts as year-month-day and parses them with yyyy-MM-dd. Lenient parsing
		// accepts single-digit month and day, and rolls out-of-range values such as month 13 into
		// the next year.
		String sDate = year+"-"+month+"-"+day;
		Date date = null;
		try {
			date = getDateFormat().parse(sDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String getDayString(Calendar calendar) {
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if(day < 10){
			return "0"+day;
		}
		return ""+day;
	}

	public static String getMonthString(Calendar calendar) {
		int month = calendar.get(Calendar.MONTH) + 1;
		if(month < 10){
			return "0"+month;
		}
		return ""+month;
	}

	public static String getYearText(Calendar calendar) {
		return ""+calendar.get(Calendar.YEAR);
	}

	/**
	 * 判断给定时间与当前时间是否在同一个周
	 */
	public static boolean isSameWeek(Date compareTime){

		// Both calendars use the same Monday-first, full-first-week rules, so their WEEK_OF_YEAR
		// values can be compared.
		Calendar calendarSystem=Calendar.getInstance();
		calendarSystem.setFirstDayOfWeek(Calendar.MONDAY);
		calendarSystem.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendarSystem.setMinimalDaysInFirstWeek(7); //设置每周最少为7天
		calendarSystem.setTimeInMillis(System.currentTimeMillis());

		Calendar calendarCompare=Calendar.getInstance();
		calendarCompare.setFirstDayOfWeek(Calendar.MONDAY);  //设置一周的第一天为周一
		calendarCompare.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendarCompare.setMinimalDaysInFirstWeek(7); //设置每周最少为7天
		calendarCompare.setTime(compareTime);

		// The same week number comes back each year, so the two times must also be under 8 days apart.
		return calendarSystem.get(Calendar.WEEK_OF_YEAR)==calendarCompare.get(Calendar.WEEK_OF_YEAR)
				&& Math.abs(calendarSystem.getTimeInMillis() - calendarCompare.getTimeInMillis()) < 8 * 24 * 3600 * 1000L;
	}

	/**
	 * 比较给定时间与当前时间是否在同一个月
	 */
	public static boolean isSameMonthOfYear(Date compareTime){

		Calendar calendarSystem=Calendar.getInstance();
		calendarSystem.setTimeInMillis(System.currentTimeMillis());

		Calendar calendarCompare=Calendar.getInstance();
		calendarCompare.setTime(compareTime);

		// Compares only the month field, so the same month in a different year also returns true.
		return calendarSystem.get(Calendar.MONTH)==calendarCompare.get(Calendar.MONTH);
	}

	/**
	 * 返回对应月的的最后一天
	 */
	public static int getMaxDayOfMonth(Date compareTime){
		Calendar calendarCompare=Calendar.getInstance();
		calendarCompare.setTime(compareTime);

		// Number of days in the month that contains compareTime, such as 29 for a leap-year
		// February.
		return calendarCompare.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static boolean isCurrentYear(Date compareTime){

		Calendar calendarSystem=Calendar.getInstance();
		calendarSystem.setTimeInMillis(System.currentTimeMillis());

		Calendar calendarCompare=Calendar.getInstance();
		calendarCompare.setTime(compareTime);

		return calendarSystem.get(Calendar.YEAR)==calendarCompare.get(Calendar.YEAR);
	}

	public static String getWeekdayName(long date){
		Calendar calendarCompare=Calendar.getInstance();
		calendarCompare.setTimeInMillis(date);
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting one maps Sunday to case 0.
		switch (calendarCompare.get(Calendar.DAY_OF_WEEK)-1){
			case 0:
				return "周日";
			case 1:
				return "周一";
			case 2:
				return "周二";
			case 3:
				return "周三";
			case 4:
				return "周四";
			case 5:
				return "周五";
			case 6:
				return "周六";
		}
		return "";
	}
}
