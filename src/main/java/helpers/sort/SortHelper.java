/*
 * Keeps sort-direction flags in static fields that every caller shares. ascending starts false and
 * changes only through setAscending.
 */
package helpers.sort;

public class SortHelper {
    private static boolean ascending = false;

    public SortHelper() {
    }

    /**
     * Устанавливает direction = по умолчанию
     */
    public static boolean defaultOrder = false;

    public static void setAscending(boolean asc) {
        ascending = asc;
    }

    public static boolean isAscending() {
        return ascending;
    }
}
