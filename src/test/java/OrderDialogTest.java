/*
 * Checks that isValidOrder accepts only whole numbers from two up to the point count, and rejects
 * empty, non-numeric and decimal text.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class OrderDialogTest
{
    @Test
    void validOrderIsAWholeNumberFromTwoToThePointCount()
    {
        assertTrue(OrderDialog.isValidOrder("2", 5));
        assertTrue(OrderDialog.isValidOrder("5", 5));
        // The values 1 and 6 lie just outside the range for five points.
        assertFalse(OrderDialog.isValidOrder("1", 5));
        assertFalse(OrderDialog.isValidOrder("6", 5));
        assertFalse(OrderDialog.isValidOrder("", 5));
        assertFalse(OrderDialog.isValidOrder("abc", 5));
        assertFalse(OrderDialog.isValidOrder("2.5", 5));
    }
}
