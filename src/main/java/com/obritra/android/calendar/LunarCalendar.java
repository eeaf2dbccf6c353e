/*
 * Converts a Gregorian date to a lunisolar date by astronomical approximation. toLunarDate first
 * sets the static timeZone, which every Julian-day conversion and newMoonJulian read. It then has
 * fillCalendarTable build a table of consecutive new-moon dates, starting from the new moon that
 * newMoonDate finds for the previous year. It finds the row whose start is not after the date,
 * which gives the month and the day. sunLongitude decides which lunar month is the leap month and,
 * in getMoonDay, which of 24 angle sectors the sun enters on a given day.
 */
package com.obritra.android.calendar;

public class LunarCalendar {

    /**
     * 24 angles spaced π/12 apart, from 0 up to 23π/12; getMoonDay checks whether the sun's
     * longitude passes one of them.
     */
    private static final double[] MOON_ANGLES = {0.0, 0.2617993877991494, 0.5235987755982988, 0.7853981633974483,
            1.0471975511965976, 1.3089969389957472, 1.5707963267948966, 1.832595714594046, 2.0943951023931953,
            2.356194490192345, 2.6179938779914944, 2.8797932657906435, 3.141592653589793, 3.4033920413889427,
            3.665191429188092, 3.926990816987241, 4.1887902047863905, 4.4505895925855405, 4.71238898038469,
            4.974188368183839, 5.235987755982989, 5.497787143782138, 5.759586531581287, 6.021385919380436};
    /**
     * Offset in hours applied to every conversion; toLunarDate sets it on each call, so the other
     * static methods use whatever value the last toLunarDate call left, or 0 before any call.
     */
    private static int timeZone = 0;

    public static LunarDate toLunarDate(GregorianDate solarDate) {
        LunarDate ld;
        int[][] calendarTable;
        int i;
        int k;
        int day;
        int month;
        int year;

        double dayNumber;
        int monthNumber;
        int yearNumber;
        try {
            // Each row holds the day, month and year of a new moon, then the lunar month number
            // and a leap flag; 14 rows fit a year with a leap month plus the closing row.
            calendarTable = new int[14][5];

            for (i = 0; i < 14; i++) {
                for (int j = 0; j < 5; j++) calendarTable[i][j] = 0;
            }
            if (solarDate.getYear() >= 1968) timeZone = 7;
            else timeZone = 8;

            day = solarDate.getDay();
            month = solarDate.getMonth();
            year = solarDate.getYear();
            dayNumber = julianDayAt(day, month, year);
            i = fillCalendarTable(year, calendarTable);

            // The table's last row is the start of the next month 11, so dates on or after it
            // belong to the following lunar year, and the table is rebuilt for year + 1.
            if (dayNumber >= julianDayAt(calendarTable[i - 1][0], calendarTable[i - 1][1], calendarTable[i - 1][2])) {
                i = fillCalendarTable(year + 1, calendarTable);
                yearNumber = year + 1;
            } else yearNumber = year;
            k = i - 1;
            // Walks back from the last row to the newest row whose start is not after the date.
            while (dayNumber < julianDayAt(calendarTable[k][0], calendarTable[k][1], calendarTable[k][2]))
                k--;
            // The day within the month is the whole days since that new moon plus one, so the new
            // moon's own day is day 1; e.g. 3.4 days later gives day 4.
            dayNumber = floorToInt(dayNumber - julianDayAt(calendarTable[k][0], calendarTable[k][1], calendarTable[k][2])) + 1;
            monthNumber = calendarTable[k][3];
            // Months 11 and 12 start before the lunar new year, so they are counted in the
            // preceding lunar year.
            if (monthNumber >= 11) yearNumber--;
            ld = new LunarDate(yearNumber, monthNumber, (int) dayNumber);
        } catch (Throwable t) {
            return null;
        }

        // The extra attributes are set separately; a failure here is swallowed and the date is
        // still returned.
        try {
            ld.setLeapMark(calendarTable[k][4]);
            ld.setWeekdayOffset(getMoonDay(day, month, year));
            int count = -1;
            if (i == 14) {//that's mean that year has leap month
                // The leap month is the first row whose month number equals the previous row's,
                // because markLeapMonths repeats the number there; count starts at -1 so row 0 can
                // never match.
                for (int j = 0; j < i; j++) {
                    if (count == calendarTable[j][3]) {
                        ld.setMoonType(count);
                        break;
                    } else count = calendarTable[j][3];
                }
            } else ld.setMoonType(-1); //non leap year
        } catch (Throwable t) {
        }

        return ld;

    }

    protected static int floorToInt(double d) {
        return (int) Math.floor(d);
    }

    /**
     * Adding 0.5 turns a noon-based day number into a midnight-based one; frac carries the time of
     * day and only adds to the day before it is floored. From 2299161 on a century correction is
     * applied. Results carry the time 12:00:00 and pass through GregorianDate's range checks.
     */
    private static GregorianDate julianToGregorian(double jd) {
        int jda = floorToInt(jd + 0.5);
        double jdb = jda;
        double frac = (jd + 0.5) - jdb;
        if (jda >= 2299161) {
            int jdc = floorToInt((jdb - 1867216.25) / 36524.25);
            jda = jda + 1 + jdc - floorToInt(jdc / 4);
        }
        jda = jda + 1524;

        int dayNumber = floorToInt((jda - 122.1) / 365.25);
        int jde = jda - floorToInt(dayNumber * 365.25);
        int monthNumber = floorToInt(jde / 30.6001);
        int day = floorToInt(jde - floorToInt(monthNumber * 30.6001) + frac);
        if (monthNumber > 13)
            return new GregorianDate(dayNumber - 4715, monthNumber - 13, day, 12, 0, 0);
        else return new GregorianDate(dayNumber - 4716, monthNumber - 1, day, 12, 0, 0);
    }

    /**
     * Returns a day number ending in .5. Dates after 14 October 1582 use the first formula and
     * earlier dates the second. The inner divisions are int divisions, which truncate toward zero
     * before floorToInt sees them.
     */
    private static double gregorianToJulian(int d, int m, int y) {

        if (y > 1582 || (y == 1582 && m > 10) || (y == 1582 && m == 10 && d > 14)) {
            return 367 * y - floorToInt((floorToInt((m + 9) / 12) + y) * 7 / 4) - floorToInt((floorToInt((y + (m - 9) / 7) / 100) + 1) * 3 / 4) + floorToInt(m * 275 / 9) + d + 1721028.5;

        } else {
            return 367 * y - floorToInt((y + 5001 + floorToInt((m - 9) / 7)) * 7 / 4) + floorToInt(m * 275 / 9) + d + 1729776.5;
        }
    }

    /**
     * Returns i (2 to 24) when the sun's longitude passes MOON_ANGLES[i-1] between this date and
     * the next day, and 1 when it wraps past 2π into the first sector. Otherwise it returns 0. 4
     * and 3 February are fixed at 22 and 0 in every year.
     */
    public static int getMoonDay(int day, int month, int year) {
        if (day == 4 && month == 2) return 22;
        else if (day == 3 && month == 2) return 0;

        double jde = julianDayAt(day, month, year);
        double l0 = sunLongitude(jde);

        // julianDayAt takes only the day, month and year, so hour 12 plays no part; the object is
        // used only to find the next calendar day.
        GregorianDate cal = new GregorianDate(year, month, day, 12, 0, 0);
        cal.advanceOneDay();
        int nextDay = cal.getDay();
        int nextMonth = cal.getMonth();
        int nextYear = cal.getYear();
        double jde2 = julianDayAt(nextDay, nextMonth, nextYear);
        double l = sunLongitude(jde2);

        for (int i = 2; i <= 24; i++) {
            if (l0 <= MOON_ANGLES[i - 1] && l > MOON_ANGLES[i - 1]) return i;
        }
        if (l0 <= MOON_ANGLES[23] || l0 > 2 * Math.PI || l <= 0 || l >= MOON_ANGLES[1])
            return 0;
        else return 1;
    }

    /**
     * Approximates the k-th new moon after a fixed epoch as a polynomial plus periodic
     * corrections. It then shifts the result by timeZone hours and truncates it to a whole local
     * day number, which is returned as a double.
     */
    private static double newMoonJulian(int k) {
        double T = (double) k / 1236.85;
        double T2 = T * T;
        double T3 = T2 * T;
        double pi = Math.PI;
        double dr = pi / 180;
        double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * T2 - 0.000000155 * T3;
        jd1 = jd1 + 0.00033 * Math.sin((166.56 + 132.87 * T - 0.009173 * T2) * dr);

        double m = 359.2242 + 29.10535608 * k - 0.0000333 * T2 - 0.00000347 * T3;
        double mPrime = 306.0253 + 385.81691806 * k + 0.0107306 * T2 + 0.00001236 * T3;
        double f = 21.2964 + 390.67050646 * k - 0.0016528 * T2 - 0.00000239 * T3;
        double c1 = (0.1734 - 0.000393 * T) * Math.sin(m * dr) + 0.0021 * Math.sin(2 * dr * m);
        c1 = c1 - 0.4068 * Math.sin(mPrime * dr) + 0.0161 * Math.sin(2 * dr * mPrime);
        c1 = c1 - 0.0004 * Math.sin(3 * dr * mPrime);
        c1 = c1 + 0.0104 * Math.sin(2 * dr * f) - 0.0051 * Math.sin((m + mPrime) * dr);
        c1 = c1 - 0.0074 * Math.sin((m - mPrime) * dr) + 0.0004 * Math.sin((2 * f + m) * dr);
        c1 = c1 - 0.0004 * Math.sin((2 * f - m) * dr) - 0.0006 * Math.sin((2 * f + mPrime) * dr);
        c1 = c1 + 0.0010 * Math.sin((2 * f - mPrime) * dr) + 0.0005 * Math.sin((m + 2 * mPrime) * dr);
        double deltat;
        if (T < -11)
            deltat = (float) (0.001 + 0.000839 * T + 0.0002261 * T2 - 0.00000845 * T3 - 0.000000081 * T * T3);
        else
            deltat = (float) (-0.000278 + 0.000265 * T + 0.000262 * T2);
        double jdNew = jd1 + c1 - deltat;
        return (int) (jdNew + 0.5 + timeZone / 24.0);
    }

    /**
     * Gives a remainder in 1..b instead of 0..b-1, so a multiple of b returns b; e.g.
     * positiveMod(24, 12) = 12, positiveMod(13, 12) = 1, positiveMod(-1, 12) = 11.
     */
    protected static int positiveMod(int a, int b) {
        double divisor = b;
        int remainder = a - (int) (divisor * Math.floor(a / divisor));
        return remainder == 0 ? b : remainder;
    }

    /**
     * Finds the first month where the sun's longitude stays within one π/6 sector from that
     * month's start to the next month's start. It sets that row's column 4 to 1. That row and
     * every later row get positiveMod(j + 10, 12), one less than before, so the leap month repeats
     * the previous month's number.
     */
    private static void markLeapMonths(int months, int[][] calendarTable) {
        double[] a11 = new double[14];
        for (int i = 0; i < months; i++) {
            a11[i] = sunLongitude(julianDayAt(calendarTable[i][0],
                    calendarTable[i][1], calendarTable[i][2]));
        }
        Integer i = null;
        for (int j = 0; j < months; j++) {
            if (i != null) {
                calendarTable[j][3] = positiveMod(j + 10, 12);
            } else {
                double a = a11[j];
                // For the array's last slot there is no next month, so b equals a and the sector
                // check matches.
                double b = j == a11.length - 1 ? a : a11[j + 1];
                // the month without a change of the solar term sector is the leap month
                if (Math.floor(a / Math.PI * 6) == Math.floor(b / Math.PI * 6)) {
                    calendarTable[j][4] = 1;
                    calendarTable[j][3] = positiveMod(j + 10, 12);
                    i = 1;
                }
            }
        }
    }

    /**
     * Day number of local midnight for the date, found by subtracting the timeZone offset.
     */
    private static double julianDayAt(int day, int month, int year) {
        return gregorianToJulian(day, month, year) - timeZone / 24.0;
    }


    /**
     * Fills rows 0 to n-1 with consecutive new moons, from newMoonDate(year - 1) to
     * newMoonDate(year), and returns n. n is 13 normally, or 14 when those two dates are more than
     * 365 days apart, in which case markLeapMonths adjusts the month numbers.
     */
    public static int fillCalendarTable(int year, int[][] calendarTable) {
        GregorianDate date = newMoonDate(year - 1);
        double dayNumber = julianDayAt(date.getDay(), date.getMonth(), date.getYear());
        // k is the rounded index of the first row's new moon, so newMoonJulian(k + i) gives the
        // rows after it.
        int k = floorToInt((dayNumber - 2415021.076998695) / 29.530588853 + 0.5);
        GregorianDate nextDate = newMoonDate(year);
        Boolean isLeapYear = (julianDayAt(nextDate.getDay(), nextDate.getMonth(), nextDate.getYear()) - dayNumber) > 365;
        int numberOfMonths;
        if (!isLeapYear) numberOfMonths = 13;
        else numberOfMonths = 14;
        calendarTable[0][0] = date.getDay();
        calendarTable[0][1] = date.getMonth();
        calendarTable[0][2] = date.getYear();
        calendarTable[0][3] = 0;
        calendarTable[0][4] = 0;
        calendarTable[numberOfMonths - 1][0] = nextDate.getDay();
        calendarTable[numberOfMonths - 1][1] = nextDate.getMonth();
        calendarTable[numberOfMonths - 1][2] = nextDate.getYear();
        calendarTable[numberOfMonths - 1][3] = 0;
        calendarTable[numberOfMonths - 1][3] = 0;
        for (int i = 1; i < numberOfMonths - 1; i++) {
            double nm = newMoonJulian(k + i);
            date = julianToDate(nm);
            calendarTable[i][0] = date.getDay();
            calendarTable[i][1] = date.getMonth();
            calendarTable[i][2] = date.getYear();
            calendarTable[i][3] = 0;
            calendarTable[i][4] = 0;
        }
        // Row i gets positiveMod(i + 11, 12): row 0 is 11, row 1 is 12, row 2 is 1, and row 12 is
        // 11 again.
        for (int i = 0; i < numberOfMonths; i++) calendarTable[i][3] = positiveMod(i + 11, 12);
        if (isLeapYear) markLeapMonths(numberOfMonths, calendarTable);
        return numberOfMonths;
    }

    /**
     * Computes an angle, used as the sun's longitude by its callers, as a polynomial in centuries
     * T plus a sine series in degrees, then converts it to radians within 0..2π.
     */
    private static double sunLongitude(double jdn) {
        double T = (jdn - 2451545.0) / 36525;
        double T2 = T * T;
        double dr = Math.PI / 180; // degree to radian
        double m = 357.52910 + 35999.05030 * T - 0.0001559 * T2 - 0.00000048 * T * T2;
        double l0 = 280.46645 + 36000.76983 * T + 0.0003032 * T2;
        double dl = (1.914600 - 0.004817 * T - 0.000014 * T2) * Math.sin(dr * m);
        dl = dl + (0.019993 - 0.000101 * T) * Math.sin(dr * 2 * m) + 0.000290 * Math.sin(dr * 3 * m);
        double l = l0 + dl;
        l = l * dr;
        l = l - Math.PI * 2 * ((int) (l / (Math.PI * 2))); // Normalize to (0, 2*PI)
        // The int cast truncates toward zero, so a negative angle stays negative after the
        // subtraction and is lifted by adding 2π; e.g. -π/2 becomes 3π/2.
        if (l < 0) {
            while (l < 0) l += Math.PI * 2;
        } else {
            while (l > Math.PI * 2) l -= Math.PI * 2;
        }
        return l;
    }

    /**
     * Picks the new moon whose index is the floored ratio of elapsed time up to 31 December of the
     * year. If the sun's longitude at that new moon is past 3π/2, it uses the new moon before it;
     * fillCalendarTable treats the result as the start of month 11.
     */
    private static GregorianDate newMoonDate(int year) {
        GregorianDate date = new GregorianDate(year, 12, 31);
        double jdn2 = julianDayAt(date.getDay(), date.getMonth(), date.getYear());
        double jdn = 2415021.076998695;
        int k = floorToInt((jdn2 - jdn) / 29.530588853);
        double newMoonJulian = newMoonJulian(k);
        date = julianToDate(newMoonJulian);
        jdn2 = julianDayAt(date.getDay(), date.getMonth(), date.getYear());
        double sl = sunLongitude(jdn2);
        if (sl > 4.71238898038469) {
            newMoonJulian = newMoonJulian(k - 1);
            date = julianToDate(newMoonJulian);
        }
        return date;
    }

    /**
     * Adds the timeZone offset back before converting, undoing the subtraction in julianDayAt.
     */
    private static GregorianDate julianToDate(double jdmp) {
        return julianToGregorian(jdmp + timeZone / 24.0);
    }

}
