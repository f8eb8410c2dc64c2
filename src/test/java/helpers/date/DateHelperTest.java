/*
 * Exercises DateHelper's static formatting, parsing, two-digit year expansion, time-of-day getters
 * and day arithmetic, plus StringHelper's own year correction. Each test builds its Date values
 * through the date helper below, which uses the default time zone, so the expected strings are
 * local times. getMessage is read after parses and changes from the failure text back to "" after
 * an empty input, so each parse sets it. The last test runs parsing and the time getters on two
 * threads at once and counts every result that comes out wrong.
 */
package helpers.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import helpers.string.StringHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class DateHelperTest {

    /**
     * GregorianCalendar months are zero-based, so month - 1 lets callers write calendar months:
     * date(2011, 2, 3, ...) is 3 February 2011.
     */
    private static Date date(int year, int month, int day, int hour, int minute, int second) {
        return new GregorianCalendar(year, month - 1, day, hour, minute, second).getTime();
    }

    @Test
    void formatsAndParsesInItsOwnPatterns() {
        // In these patterns "mm" is the month, not minutes, so 14:07 on 3 February gives
        // "03.02.2011", and single letters drop leading zeros, giving "3/2/11".
        Date date = date(2011, 2, 3, 14, 7, 0);
        assertEquals("03.02.2011", DateHelper.dateToStringByFormat(date, "dd.mm.yyyy"));
        assertEquals("3/2/11", DateHelper.dateToStringByFormat(date, "d/m/yy"));
        // The format is worked out from the string's shape, so "03.02.2011" maps back to
        // "dd.mm.yyyy".
        assertEquals("dd.mm.yyyy", DateHelper.getFormatDateFromDateString("03.02.2011"));
        // Only day, month and year are compared, because the parsed dates carry no time of day
        // while date is at 14:07.
        assertTrue(DateHelper.isEqualsDayMonthYear(date, DateHelper.stringToDate("03.02.2011")));
        assertTrue(DateHelper.isEqualsDayMonthYear(date, DateHelper.stringByFormatToDate("3-2-11", "d-m-yy")));
        // "3.2.2011" is re-rendered with zero padding and slashes, and empty input gives "" rather
        // than null.
        assertEquals("03/02/2011", DateHelper.transformDateStringToFormat("3.2.2011", "dd/mm/yyyy"));
        assertEquals("", DateHelper.transformDateStringToFormat("", "dd/mm/yyyy"));
    }

    @Test
    void badInputGivesNullAndAMessage() {
        // A non-date string and a digit run without the pattern's dots both give null and the same
        // message, while "" also gives null but leaves the message empty.
        assertNull(DateHelper.stringToDate("abc"));
        assertEquals("Input date more correctly, please.", DateHelper.getMessage());
        assertNull(DateHelper.stringByFormatToDate("03022011", "dd.mm.yyyy"));
        assertEquals("Input date more correctly, please.", DateHelper.getMessage());
        assertNull(DateHelper.stringToDate(""));
        assertEquals("", DateHelper.getMessage());
    }

    @Test
    void formatWithTooFewDigitsGivesEmptyPart() {
        // Month 12 does not fit "m"; the year loses digits from the left.
        assertEquals("05..11", DateHelper.dateToStringByFormat(date(2011, 12, 5, 0, 0, 0), "dd.m.yy"));
    }

    @Test
    void twoDigitYearsGetACentury() {
        // Two-digit years are given a century around a pivot: 21 becomes 2021 and 89 becomes 1989,
        // and 39 goes to 2039 while 40 goes to 1940. A string with no year, like "05-12", and a
        // four-digit year pass through unchanged.
        assertEquals("05-12-2021", DateHelper.correctDate("05-12-21"));
        assertEquals("05-12-1989", DateHelper.correctDate("05-12-89"));
        assertEquals("05-12", DateHelper.correctDate("05-12"));
        assertEquals("2039", DateHelper.expandYearFromTwoToFourDigits("39"));
        assertEquals("1940", DateHelper.expandYearFromTwoToFourDigits("40"));
        assertEquals("2011", DateHelper.expandYearFromTwoToFourDigits("2011"));
        // StringHelper.correctDate keeps its own rule: 87 becomes 1987 and 03 becomes 2003, and
        // single-digit day and month stay unpadded.
        assertEquals("4-5-1987", StringHelper.correctDate("4-5-87"));
        assertEquals("4-5-2003", StringHelper.correctDate("4-5-03"));
        assertEquals("4-5", StringHelper.correctDate("4-5"));
    }

    @Test
    void timeOfDayAsText() {
        // 09:05:03 checks zero padding; the boolean adds seconds, and getFullTimeFromDate puts the
        // date in front, with dashes.
        Date date = date(2011, 2, 3, 9, 5, 3);
        assertEquals("09:05:03", DateHelper.getTimeFromDate(date, true));
        assertEquals("09:05", DateHelper.getTimeFromDate(date, false));
        assertEquals("03-02-2011 09:05", DateHelper.getFullTimeFromDate(date, false));
        assertEquals(9, DateHelper.getHoursFromDate(date));
        assertEquals(5, DateHelper.getMinutesFromDate(date));
        assertEquals(3, DateHelper.getSecundesFromDate(date));
        // A null date gives a null string from getTimeFromDate but 0 from the numeric getters.
        assertNull(DateHelper.getTimeFromDate(null, true));
        assertEquals(0, DateHelper.getHoursFromDate(null));
    }

    @Test
    void dayArithmeticAndComparison() {
        // Both dates are at 10:00 on either side of a year boundary, so a one-day step must roll
        // the year in both directions and keep the time.
        Date newYearsEve = date(2010, 12, 31, 10, 0, 0);
        Date newYear = date(2011, 1, 1, 10, 0, 0);
        assertEquals(newYear, DateHelper.getNextDate(newYearsEve));
        assertEquals(newYearsEve, DateHelper.getPrevDate(newYear));
        assertEquals(newYear, DateHelper.max(newYearsEve, newYear));
        // max skips nulls: with one null argument the other date wins, and a list holding only
        // null yields null.
        assertEquals(newYearsEve, DateHelper.max(newYearsEve, null));
        assertEquals(newYear, DateHelper.max(Arrays.asList(null, newYear, newYearsEve)));
        assertNull(DateHelper.max(Arrays.asList((Date) null)));
        // The times of day differ, 10:00 against 23:59 on the same day, yet the dates count as
        // equal; a null side gives false.
        assertTrue(DateHelper.isEqualsDayMonthYear(newYear, date(2011, 1, 1, 23, 59, 0)));
        assertFalse(DateHelper.isEqualsDayMonthYear(newYear, null));
        // Passing the later date first yields 1, and a null side gives null instead of a number.
        assertEquals(Integer.valueOf(1), DateHelper.getDiffrenceBeetwenDates(newYear, newYearsEve));
        assertNull(DateHelper.getDiffrenceBeetwenDates(newYear, null));
    }

    @Test
    void parsingAndTimeGettersOnTwoThreadsAtOnce() throws Exception {
        // A second thread parses and re-formats "03.02.2011" while the main thread reads hours and
        // minutes, 20000 times each. A mismatch on either side is counted in the AtomicInteger, so
        // a result damaged by interleaved calls shows up as a non-zero count.
        Date date = date(1999, 7, 8, 9, 5, 3);
        AtomicInteger wrong = new AtomicInteger();
        Thread parser = new Thread(() -> {
            for (int i = 0; i < 20000; i++) {
                Date parsed = DateHelper.stringByFormatToDate("03.02.2011", "dd.mm.yyyy");
                if (!"03.02.2011".equals(DateHelper.dateToStringByFormat(parsed, "dd.mm.yyyy"))) {
                    wrong.incrementAndGet();
                }
            }
        });
        parser.start();
        for (int i = 0; i < 20000; i++) {
            if (DateHelper.getHoursFromDate(date) != 9 || DateHelper.getMinutesFromDate(date) != 5) {
                wrong.incrementAndGet();
            }
        }
        // join waits for all of the parser's iterations, which also makes its increments visible
        // before the assertion.
        parser.join();
        assertEquals(0, wrong.get());
    }
}
