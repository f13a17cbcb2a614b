/*
 * Turns a Joda DateTime into a short label, in the Spanish locale, relative to the current GMT
 * time. getComCenterDateFormated splits the elapsed milliseconds into days, hours, minutes and
 * seconds. getDiffDateString then picks the label from the largest unit that is at least one.
 */
package com.pelvoria.lantevex.v5.utils;

import android.content.Context;

import com.pelvoria.lantevex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;

/**
 * Date generic operation
 *
 */
public class DateUtils {

    //Constant of Dates
    public static final int SECONDSxMINUTE = 60;
    public static final int MINUTESxHOUR = 60;
    public static final int HOURSxDAY = 24;
    public static final int MILLISECONDSxSECOND = 1000;

    /**
     * Method to get a date formatted as required by the ComCenter
     */
    public static String getComCenterDateFormated(Context context, DateTime jodaDate) {
        Locale localeObject = new Locale("es");
        Calendar calendar = getGMTCalendar();
        // The current time must be captured before setTimeInMillis overwrites the calendar;
        // otherwise both dates would equal the input.
        Date actual = calendar.getTime();

        calendar.setTimeInMillis(jodaDate.getMillis());
        Date input = calendar.getTime();

        long diff = actual.getTime() - input.getTime();
        // Each part is the remainder within its unit. For example, 90 minutes (5,400,000 ms) gives
        // 0 seconds, 30 minutes, 1 hour and 0 days. An input in the future gives negative parts
        // and falls through to the R.string.ahora text.
        long diffSeconds = diff / MILLISECONDSxSECOND % SECONDSxMINUTE;
        long diffMinutes = diff / (MILLISECONDSxSECOND * SECONDSxMINUTE) % MINUTESxHOUR;
        long diffHours = diff / (MILLISECONDSxSECOND * SECONDSxMINUTE * MINUTESxHOUR) % HOURSxDAY;
        long diffDays = diff / (MILLISECONDSxSECOND * SECONDSxMINUTE * MINUTESxHOUR * HOURSxDAY);

        return getDiffDateString(context, localeObject, input, diffSeconds, diffMinutes, diffHours, diffDays);

    }

    private static Calendar getGMTCalendar() {
        TimeZone systemTimeZone = TimeZone.getTimeZone("GMT");
        GregorianCalendar gregorian = new GregorianCalendar(systemTimeZone);
        return gregorian;
    }

    private static String getDiffDateString(Context context, Locale localeObject, Date input, long diffSeconds, long diffMinutes, long diffHours, long diffDays) {
        String output;
        // Exactly one whole day gives R.string.ayer, and two or more days give the day and month.
        // Below a day the hour check wins, so 1 h 30 min shows the input's HH:mm time rather than
        // minutes.
        if (diffDays >= 1) {
            if (diffDays == 1) {
                output = context.getResources().getString(R.string.ayer);
            } else {
                output = new SimpleDateFormat("dd MMMM", localeObject).format(input);
            }
        } else if (diffHours >= 1) {
            output = new SimpleDateFormat("HH:mm", localeObject).format(input);
        } else if (diffMinutes >= 1) {
            output = String.valueOf(diffMinutes) + " min";
        } else if (diffSeconds >= 1) {
            output = String.valueOf(diffSeconds) + " seg";
        } else {
            output = context.getResources().getString(R.string.ahora);
        }
        return output;
    }
}
