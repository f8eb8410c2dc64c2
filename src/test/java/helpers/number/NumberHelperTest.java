/*
 * Checks NumberHelper's parsing, formatting and zero tests with US symbols. BeforeAll switches the
 * JVM default locale to US and AfterAll restores it, because the default is shared with other test
 * classes.
 */
package helpers.number;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * No JSF request is current, so the default locale's symbols are used.
 */
class NumberHelperTest {

    private static Locale saved;

    @BeforeAll
    static void useUsSymbols() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterAll
    static void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    void parsesWithDefaultSymbols() {
        // Grouping commas are accepted, while trailing junk, as in "12a", or null gives 0 instead
        // of an error.
        assertEquals(1234.5, NumberHelper.stringToDouble("1,234.5"));
        assertEquals(0.0, NumberHelper.stringToDouble("12a"));
        assertEquals(0.0, NumberHelper.stringToDouble(null));
        assertEquals(1234, NumberHelper.stringToInteger("1,234"));
        assertEquals(0, NumberHelper.stringToInteger("x"));
    }

    @Test
    void formatsWithDefaultSymbols() {
        // Formatting shows two decimals and keeps the sign of -0.5, so the text parses back to
        // -0.5; null formats as "0".
        assertEquals("1,234.50", NumberHelper.doubleToStringForLocale(1234.5));
        assertEquals("0.50", NumberHelper.doubleToStringForLocale(0.5));
        assertEquals("-0.50", NumberHelper.doubleToStringForLocale(-0.5));
        assertEquals(-0.5, NumberHelper.stringToDouble(NumberHelper.doubleToStringForLocale(-0.5)));
        assertEquals("0", NumberHelper.doubleToStringForLocale(null));
        // The integer part is grouped: 1234567.5 gives "1,234,567" and -1234.5 gives "-1,234",
        // while the string "2.5" gives "3".
        assertEquals("1,234,567", NumberHelper.intPartDoubleToString(1234567.5));
        assertEquals("-1,234", NumberHelper.intPartDoubleToString(-1234.5));
        assertEquals("3", NumberHelper.intPartDoubleToString("2.5"));
    }

    @Test
    void recognisesZero() {
        // isZero counts "0.00" and an empty string as zero, but not "0.5" or "5".
        assertFalse(NumberHelper.isZero("0.5"));
        assertTrue(NumberHelper.isZero("0.00"));
        assertTrue(NumberHelper.isZero(""));
        assertFalse(NumberHelper.isZero("5"));
        assertTrue(NumberHelper.isZeroViaNumber("0.00"));
        assertFalse(NumberHelper.isZeroViaNumber("1.5"));
    }
}
