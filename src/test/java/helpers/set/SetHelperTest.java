/*
 * Checks SetHelper's set-to-list conversion and SortHelper's static sort-direction flag.
 */
package helpers.set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import helpers.sort.SortHelper;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.jupiter.api.Test;

class SetHelperTest {

    @Test
    void setBecomesListWithoutNulls() {
        // LinkedHashSet keeps insertion order, so the expected list order holds; nulls are
        // dropped, and a null set gives null.
        assertEquals(Arrays.asList("a", "b"),
                SetHelper.performSetToList(new LinkedHashSet<>(Arrays.asList("a", null, "b"))));
        assertNull(SetHelper.performSetToList(null));
    }

    @Test
    void sortDirectionIsSharedAndStartsDescending() {
        // The flag starts false and is shared by all callers, so the test puts it back to false
        // when done.
        assertFalse(SortHelper.isAscending());
        SortHelper.setAscending(true);
        assertTrue(SortHelper.isAscending());
        SortHelper.setAscending(false);
    }
}
