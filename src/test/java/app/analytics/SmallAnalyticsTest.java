/*
 * Checks that LongComparator orders 2 before 10 by numeric value and treats equal values as 0, and
 * that ValueExtractor returns a KeyedEntry's value.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SmallAnalyticsTest {
    @Test
    public void longComparatorComparesNumerically() {
        assertTrue(new LongComparator().compare(2L, 10L) < 0);
        assertEquals(0, new LongComparator().compare(7L, 7L));
    }

    @Test
    public void valueExtractorReadsTheEntryValue() {
        assertEquals("v", new ValueExtractor().apply(new KeyedEntry("v")));
    }
}
