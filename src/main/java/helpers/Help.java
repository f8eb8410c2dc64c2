package helpers;

/**
 * Common checks shared by the helpers.
 */
public class Help {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
