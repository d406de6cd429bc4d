/*
 * Feeds lists of recognised speech texts to SpeechValueParser.parse and checks the systolic,
 * diastolic and pulse values it returns. Some cases expect null when a value is out of range or
 * there are no numbers.
 */
package de.mibedex.blutdrucklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public final class SpeechValueParserTest {

    @Test
    public void readsThreeSpokenValuesFromTheFirstTextThatHoldsThem() {
        // "Blutdruck" holds no numbers, so the values must come from the second text, with the
        // words "zu" and "Puls" skipped.
        assertValues(SpeechValueParser.parse(Arrays.asList("Blutdruck", "120 zu 80 Puls 65")), 120, 80, 65);
        // The leading 12 must be passed over, leaving 135, 90 and 70 as the three values.
        assertValues(SpeechValueParser.parse(Collections.singletonList("Datum 12 dann 135 90 70")), 135, 90, 70);
    }

    @Test
    public void splitsDigitsThatRunTogether() {
        // A single run "1208065" must split into 120, 80 and 65, even across a space.
        assertValues(SpeechValueParser.parse(Collections.singletonList("1208065")), 120, 80, 65);
        assertValues(SpeechValueParser.parse(Collections.singletonList("120 8065")), 120, 80, 65);
        assertValues(SpeechValueParser.parse(Collections.singletonList("12080 65")), 120, 80, 65);
    }

    @Test
    public void findsNothingOutsideTheBoundsOrWithoutNumbers() {
        // Each line pushes one value just out of range: 301 systolic, 24 diastolic, 251 pulse.
        assertNull(SpeechValueParser.parse(Collections.singletonList("301 80 65")));
        assertNull(SpeechValueParser.parse(Collections.singletonList("120 24 65")));
        assertNull(SpeechValueParser.parse(Collections.singletonList("120 80 251")));
        assertNull(SpeechValueParser.parse(Collections.singletonList("kein Wert")));
        // An empty list and a null list must both give null, not throw.
        assertNull(SpeechValueParser.parse(Collections.emptyList()));
        assertNull(SpeechValueParser.parse(null));
    }

    /**
     * A null result fails here with a NullPointerException before any value is compared.
     */
    private static void assertValues(SpeechValueParser.Result result, int systolic, int diastolic, int pulse) {
        assertEquals(systolic, result.systolic);
        assertEquals(diastolic, result.diastolic);
        assertEquals(pulse, result.pulse);
    }
}
