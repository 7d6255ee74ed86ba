/*
 * Tests the time converter, which turns milliseconds into "HH:MM:SS" text and parses such text
 * back into milliseconds. It can also parse text with only minutes and seconds, or with seconds
 * alone.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TimeConverterTest {

    private final TimeConverter converter = new TimeConverter();

    @Test
    public void convertAndToMillisRoundTrip() {
        // 3723000 ms is 3600000 + 120000 + 3000, that is 1 h 2 min 3 s.
        assertEquals("01:02:03", converter.convert(3723000));
        assertEquals(3723000, converter.toMillis("01:02:03"));
        // Hours do not wrap at 24, so 26 hours survive the round trip.
        assertEquals("26:00:00", converter.convert(converter.toMillis("26:00:00")));
        assertEquals("00:00:01", converter.convert(1999)); // milliseconds are dropped
    }

    @Test
    public void toMillisAlsoReadsMinutesAndSecondsOrPlainSeconds() {
        // "02:05" is 2 × 60000 + 5 × 1000 = 125000 ms. The single field in " 42 " is read as
        // seconds after the spaces are trimmed.
        assertEquals(125000, converter.toMillis("02:05"));
        assertEquals(42000, converter.toMillis(" 42 "));
    }
}
