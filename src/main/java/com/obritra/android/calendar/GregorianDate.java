/*
 * A mutable calendar date with a time of day, checked on construction and moved one day at a time.
 * The constructor replaces any out-of-range field with its lowest value instead of rejecting it.
 * incrementDay and decrementDay roll the day, month and year across month lengths and leap years.
 * addDays repeats one of them on a copy and copies back only the date fields, so the time of day
 * is never changed.
 */
package com.obritra.android.calendar;

public class GregorianDate {

    private int day;
    private int month;
    private int second;
    private int year;
    private int hour;
    private int minute;

    public GregorianDate(int year, int month, int day) {
        this(year, month, day, 0, 0, 0);
    }

    /**
     * Out-of-range values are reset, not rejected: (2023, 2, 29) becomes 1 February 2023 because
     * 2023 is not a leap year, and month 13 becomes January.
     */
    public GregorianDate(int year, int month, int day, int hour, int minute, int second) {
        if (hour < 0 || hour > 23) hour = 0;
        if (minute < 0 || minute > 59) minute = 0;
        if (second < 0 || second > 59) second = 0;
        if (month < 1 || month > 12) month = 1;
        if (day < 1) day = 1;
        if (((month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) && day > 31) || ((month == 4 || month == 6 || month == 9 || month == 11) && day > 30) || ((month == 2) && isLeapYear(year) && day > 29) || ((month == 2) && !isLeapYear(year) && day > 28))
            day = 1; // some verification
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public void incrementDay() {
        day++;
        if (((month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) && day > 31) || ((month == 4 || month == 6 || month == 9 || month == 11) && day > 30)) {
            day = 1;
            month = month + 1;
        } else if (month == 2 && isLeapYear(year) && day > 29) {
            day = 1;
            month = month + 1;
        } else if (month == 2 && !isLeapYear(year) && day > 28) {
            day = 1;
            month = month + 1;
        }
        if (month > 12) {
            month = 1;
            year = year + 1;
        }
    }

    /**
     * Cost grows linearly with numDays because it steps one day per iteration; this object's
     * fields change only after the whole walk on the copy is done.
     */
    public void addDays(int numDays) {
        GregorianDate cal1 = new GregorianDate(year, month, day, hour, minute, second);
        if (numDays >= 0)
            for (int i = 0; i < numDays; i++) cal1.incrementDay();
        else
            for (int i = 0; i < -numDays; i++) cal1.decrementDay();
        year = cal1.getYear();
        month = cal1.getMonth();
        day = cal1.getDay();
    }

    public void advanceOneDay() {
        addDays(1);

    }

    /**
     * Multiples of 400 are leap years, other century years are not, and the remaining years are
     * leap years when divisible by 4; e.g. 1900 gives false, 2000 true, 2024 true.
     */
    public boolean isLeapYear(int y) {
        if (y % 400 == 0) return true;
        if (!(y % 100 == 0) || y % 400 == 0) return (y % 4 == 0);
        return false;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * Stepping back from day 1 lands on the last day of the previous month, e.g. 1 March 2024
     * becomes 29 February 2024 and 1 January 2024 becomes 31 December 2023.
     */
    public void decrementDay() {
        day--;
        if (day <= 0) {
            month--;
            if (month <= 0) {
                month = 12;
                year--;
            }
            if (((month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) && day <= 0) || ((month == 4 || month == 6 || month == 9 || month == 11) && day <= 0)) {
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) day = 31;
                else day = 30;
            } else if ((month == 2) && isLeapYear(year) && day <= 0) day = 29;
            else if ((month == 2) && !isLeapYear(year) && day <= 0) day = 28;
        }
    }

    @Override
    public String toString() {
        // Day-month-year with no zero padding, e.g. 5-3-2024.
        return day + "-" + month + "-" + year;

    }
}
