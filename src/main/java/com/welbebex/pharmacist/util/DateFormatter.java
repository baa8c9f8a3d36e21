/*
 * Formats epoch-millisecond timestamps as Chinese-locale display text. The result is either
 * relative to the current local date or a full date and time. Each call builds a fresh
 * SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.welbebex.pharmacist.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateFormatter {
    public static String formatRelativeTime(long dateTime){
        Calendar now = Calendar.getInstance();
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTimeInMillis(dateTime);
        int yearNow = now.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH);
        int dayNow = now.get(Calendar.DAY_OF_YEAR);
        int yearDate = dateCal.get(Calendar.YEAR);
        int monthDate = dateCal.get(Calendar.MONTH);
        int dayDate = dateCal.get(Calendar.DAY_OF_YEAR);
        // A timestamp on the same calendar day in the default time zone shows only the time, e.g.
        // "09:05".
        if(yearNow == yearDate && monthNow == monthDate && dayNow == dayDate){
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(dateTime);
        }
        else if(yearNow == yearDate && dayNow - dayDate == 1 || yearNow - yearDate == 1 && dayNow == 1
                && dayDate == dateCal.getActualMaximum(Calendar.DAY_OF_YEAR)){
            // Reached when the date is the previous day of the same year, or when today is day 1
            // and the date is the last day of the previous year (365 or 366 via getActualMaximum);
            // the time is prefixed with 昨天.
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(dateTime);
        }
        else if(yearNow == yearDate){
            // Any other date in the current year, earlier or later, drops the year, e.g. "03-14
            // 09:05".
            return new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA).format(dateTime);
        }
        else{
            return new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA).format(dateTime);
        }
    }

    public static String formatDateTime(long dateTime){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA).format(dateTime);
    }

}
