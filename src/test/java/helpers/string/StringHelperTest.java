/*
 * Checks StringHelper's character editing, token extraction, digit reading, name splitting and
 * list building, and FinderHelper's wildcard matching. Each test calls static methods with literal
 * inputs and asserts the exact result, including the null and empty cases.
 */
package helpers.string;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import helpers.search.FinderHelper;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class StringHelperTest {

    @Test
    void editsSymbols() {
        // Only plain spaces are removed; the tab stays.
        assertEquals("ab\tc", StringHelper.doWithoutSpace(" a b\tc"));
        assertEquals("1234", StringHelper.doWithoutSimbol("1,234", ','));
        assertEquals("1,5", StringHelper.replaceSimbol("1.5", '.', ','));
        assertEquals("cba", StringHelper.reverse("abc"));
        // Short text is padded with spaces to 4 and longer text is left as it is, while
        // formatTextToLength cuts to 3 but never pads.
        assertEquals("ab  ", StringHelper.extendStringBySpace("ab", 4));
        assertEquals("abcdef", StringHelper.extendStringBySpace("abcdef", 4));
        assertEquals("abc", StringHelper.formatTextToLength("abcdef", 3));
        assertEquals("ab", StringHelper.formatTextToLength("ab", 3));
    }

    @Test
    void findsTextBetweenTokens() {
        // A missing closing token gives null; with one token, the text between its first two
        // occurrences is returned, and a single occurrence gives null.
        assertEquals("a", StringHelper.getIncludeFromString("[a]", "[", "]"));
        assertNull(StringHelper.getIncludeFromString("[a", "[", "]"));
        assertEquals("b", StringHelper.getIncludeFromString("a|b|c", "|"));
        assertNull(StringHelper.getIncludeFromString("a|b", "|"));
        // The bracketed span is replaced together with its brackets, and text without brackets
        // comes back unchanged.
        assertEquals("x-z", StringHelper.replaceString("x[y]z", "[", "]", "-"));
        assertEquals("xyz", StringHelper.replaceString("xyz", "[", "]", "-"));
        assertEquals("key", StringHelper.getStringToSimbol("key=value;", "="));
        // The part before "=" is "key", and the part after it comes back as "value", without the
        // trailing ';'.
        assertEquals("value", StringHelper.getStringAfterSimbol("key=value;", "=", 1));
        assertTrue(StringHelper.containString("abc", "bc"));
        assertFalse(StringHelper.containString("", "a"));
        assertTrue(StringHelper.containStringFromBegin("abc", "ab"));
        assertFalse(StringHelper.containStringFromBegin("abc", "bc"));
        // With a count of 2, "a1b2" is true and "a1b", holding one digit, is false.
        assertTrue(StringHelper.containDigitSymbol("a1b2", 2));
        assertFalse(StringHelper.containDigitSymbol("a1b", 2));
    }

    @Test
    void readsDigits() {
        // Only digit characters pass, so a minus sign fails; a leading number is read up to the
        // space in "123 * 4" but "12a" gives null.
        assertTrue(StringHelper.checkDigits("0123"));
        assertFalse(StringHelper.checkDigits("-5"));
        assertEquals(Long.valueOf(123), StringHelper.getFirstDigitsFromNumber("123 * 4"));
        assertNull(StringHelper.getFirstDigitsFromNumber("12a"));
        assertEquals(Integer.valueOf(42), StringHelper.StringToInteger("42"));
        assertNull(StringHelper.StringToInteger("4x"));
        // The decimal separator comes from DecimalFormatSymbols, so the input is a non-integer
        // number in any default locale.
        assertNull(StringHelper.StringToInteger("1" + new DecimalFormatSymbols().getDecimalSeparator() + "5"));
    }

    @Test
    void splitsNames() {
        // Names split on spaces: first word, last word (null for a single word) and everything
        // after the first, and transformName shortens the first word to its initial with a period.
        assertEquals("A", StringHelper.getFirstNameFromName("A B C"));
        assertEquals("C", StringHelper.getLastNameFromName("A B C"));
        assertEquals("B", StringHelper.getLastNameFromName("A B"));
        assertNull(StringHelper.getLastNameFromName("A"));
        assertEquals("B C", StringHelper.getMiddleLastNameFromName("A B C"));
        assertEquals("A. B C", StringHelper.transformName("A B C"));
    }

    @Test
    void buildsAndSearchesLists() {
        // The second string is not added when the first already contains it, so "ab" stays "ab".
        assertEquals("a,b", StringHelper.addStringWithSeparator("a", "b", ","));
        assertEquals("ab", StringHelper.addStringWithSeparator("ab", "b", ","));
        // The array always has 100 slots, filled from the start with trimmed tokens and null after
        // them; the query " b " still matches "b".
        String[] massiv = StringHelper.restoreMassivFromStrokaWithSeparator("a, b", ",");
        assertEquals(100, massiv.length);
        assertEquals("b", massiv[1]);
        assertNull(massiv[2]);
        assertTrue(StringHelper.isMassivContainsToken(massiv, " b "));
        assertEquals(Arrays.asList("a", "b"), StringHelper.restoreListFromStrokaWithSeparator("a; b", ";"));
        // Adjacent separators produce no empty token.
        assertEquals(Arrays.asList("a", "b"), StringHelper.getTokensFromText("a;;b", ";"));
        List<String> list = new ArrayList<String>(Arrays.asList("ab"));
        // Adding "a" leaves the list unchanged while "ab" is in it, yet removing "a" does not
        // remove "ab"; "c" is added and removed normally.
        StringHelper.addToStringList(list, "a");
        StringHelper.addToStringList(list, "c");
        assertEquals(Arrays.asList("ab", "c"), list);
        StringHelper.removeFromStringList(list, "a");
        StringHelper.removeFromStringList(list, "c");
        assertEquals(Arrays.asList("ab"), list);
    }

    @Test
    void wildcardSearch() {
        // Matching is case-sensitive by default with * at either end; the false flag ignores case,
        // and two nulls count as found.
        assertTrue(FinderHelper.isFound("ABC", "AB*"));
        assertTrue(FinderHelper.isFound("ABC", "*BC"));
        assertFalse(FinderHelper.isFound("ABC", "ab*"));
        assertTrue(FinderHelper.isFound("ABC", "ab*", false));
        assertTrue(FinderHelper.isFound(null, null, false));
        // A plain word is found anywhere in the text regardless of case, and null text is never
        // found.
        assertTrue(FinderHelper.isFoundWithWildcards("Hello World", "world"));
        assertFalse(FinderHelper.isFoundWithWildcards("Hello", "world"));
        assertFalse(FinderHelper.isFoundWithWildcards(null, "world"));
        // A trailing star accepts "ABC" for "A*" but a leading star rejects it, while
        // equalsAfterWildcard accepts "BAB" for "*A" and rejects a trailing star; null text fails.
        assertTrue(StringHelper.equalsOrGreaterWithWildcard("ABC", "A*"));
        assertFalse(StringHelper.equalsOrGreaterWithWildcard("ABC", "*A"));
        assertTrue(StringHelper.equalsOrGreaterWithWildcardInsensitive("ABC", "a*"));
        assertTrue(StringHelper.equalsAfterWildcard("BAB", "*A"));
        assertFalse(StringHelper.equalsAfterWildcard("ABC", "A*"));
        assertTrue(StringHelper.equalsAfterWildcardInsensitive("BAB", "*a"));
        assertFalse(StringHelper.equalsOrGreaterWithWildcardInsensitive(null, "a*"));
    }
}
