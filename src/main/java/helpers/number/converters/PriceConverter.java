package helpers.number.converters;

import helpers.string.StringHelper;

/**
 * Price text conversions.
 */
public class PriceConverter {

    /**
     * Regroups an integer part: a leading '-' is kept, other non-digits are dropped, and separator
     * goes between groups of three digits from the right. "1234567" with '.' gives "1.234.567".
     */
    public static String digitsToGroups(String intPart, char separator) {
        String digits = "";
        for (char c : intPart.toCharArray()) {
            if (StringHelper.isDigit(c)) {
                digits = digits + c;
            }
        }
        String result = "";
        for (int i = digits.length(); i > 0; i -= 3) {
            String group = digits.substring(Math.max(0, i - 3), i);
            result = result.length() == 0 ? group : group + separator + result;
        }
        return intPart.startsWith("-") ? "-" + result : result;
    }
}
