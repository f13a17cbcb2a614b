/*
 * Turns a timestamp string into a relative, localized label for list rows. It parses the text,
 * measures how long ago it was against the current clock, and picks one bucket: minutes, hours,
 * yesterday, days or a plain date. The words come from string resources that a StringDateProvider
 * supplies and the Context resolves, while parsing and month names follow the app's language code.
 */
package com.zalsafen.lantevex.core.base.utils.date;

import android.content.Context;
import android.util.Log;

import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateMapper {

    private static final String TAG = "DateMapper";
    
    /**
     * Returns an empty string for null or empty input, for a date before year 2000, or when the
     * text does not match the pattern; in that last case the parse error is only logged.
     */
    public static String getFormatDateList(Context ctx, String listDate, StringDateProvider stringDateProvider) {
        String returnDate = "";
        // The language code is obtained through UserGuestConstant for this context and becomes the
        // locale for both parsing and the formatted month names.
        String languageCode = UserGuestConstant.getLanguageCode(UserGuestConstant.getLanguage(ctx));

        if (listDate != null && !listDate.equals("")) {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", new Locale(languageCode));
            try {
                Date dateProperty = df.parse(listDate);
                Calendar calProperty = Calendar.getInstance();
                calProperty.setTime(dateProperty);

                Date dateCurrent = new Date();
                Calendar calCurrentTime = Calendar.getInstance();
                calCurrentTime.setTime(dateCurrent);

                Long longDateProperty = calProperty.getTimeInMillis();
                Long longDateCurrent = calCurrentTime.getTimeInMillis();

                Long dateDiff = longDateCurrent - longDateProperty;

                // Integer division truncates toward zero, so a diff of 90 minutes gives mins 90,
                // hours 1 and days 0, and the label comes from the hours branch as 1 hour.
                int mins = (int) (dateDiff / (60L * 1000L));

                int hours = (int) (dateDiff / (60L * 60L * 1000L));

                int days = (int) (dateDiff / (24L * 60L * 60L * 1000L));

                if (calProperty.get(Calendar.YEAR) < 2000) {
                    returnDate = "";
                } else if (mins < 0) {
                    returnDate = ctx.getString(stringDateProvider.getNow());
                } else if (mins < 60) {
                    returnDate = ctx.getString(stringDateProvider.getSince());
                    returnDate += " " + mins;

                    if (mins == 1) {
                        returnDate += " " + ctx.getString(stringDateProvider.getMinute());
                    } else {
                        returnDate += " " + ctx.getString(stringDateProvider.getMinutes());
                    }
                } else if (hours < 24) {
                    returnDate = "" + hours;

                    if (hours == 1) {
                        returnDate += " " + ctx.getString(stringDateProvider.getHour());
                    } else {
                        returnDate += " " + ctx.getString(stringDateProvider.getHours());
                    }
                } else if (hours <= 48) {
                    returnDate = ctx.getString(stringDateProvider.getYesterday());
                } else if (days <= 7) {
                    returnDate = days + " " + ctx.getString(stringDateProvider.getDays());
                } else if (calProperty.get(Calendar.YEAR) == calCurrentTime.get(Calendar.YEAR)) {
                    DateFormat sdf = new SimpleDateFormat("dd MMMM", new Locale(languageCode));

                    returnDate = sdf.format(dateProperty);
                } else {
                    DateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", new Locale(languageCode));

                    returnDate = sdf.format(dateProperty);
                }
            } catch (ParseException e) {
                Log.d(TAG, "exception parsing date", e);
            }
        }
        return returnDate;
    }
}
