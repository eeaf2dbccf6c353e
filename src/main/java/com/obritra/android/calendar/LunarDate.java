/*
 * Holds a lunar year, month and day. The constructor keeps the year as given. It falls back to
 * month 1 when the month is outside 1..12, and to day 1 when the day is outside 1..30 or the month
 * is invalid; e.g. (2024, 13, 5) becomes 1-1-2024.
 */
package com.obritra.android.calendar;

public class LunarDate {
    private int day;
    private int month;
    private int year;

    public LunarDate(int year, int month, int day) {
        this.year = year;
        this.month = 1;
        this.day = 1;

        if (month <= 12) {

            if (month > 0) this.month = month;
            else return;

            if (day <= 30) {
                if (day > 0) this.day = day;
                else this.day = 1;
            } else return;
        } else if (day <= 30) {
            if (day > 0) return;
            else this.day = 1;
        } else return;

    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    @Override
    public String toString() {
        return day + "-" + month + "-" + year;
    }

    public void setLeapMark(int mark) {

    }

    public void setWeekdayOffset(int offset) {

    }

    public void setMoonType(int type) {

    }
}
