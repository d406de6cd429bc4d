/*
 * Checks that classify picks the band of whichever value, systolic or diastolic, is worse, and
 * that colorRes maps ORANGE to R.color.risk_orange.
 */
package de.mibedex.blutdrucklog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public final class BloodPressureClassificationTest {

    @Test
    public void theWorseOfSystolicAndDiastolicDecidesTheBand() {
        // The pairs pin the edges by moving one value at a time. 139/89 stays green, but 120/90
        // turns yellow through diastolic alone. 160/70 is orange and 130/110 red while the other
        // value is normal.
        assertEquals(BloodPressureClassification.Level.GREEN, BloodPressureClassification.classify(139, 89));
        assertEquals(BloodPressureClassification.Level.YELLOW, BloodPressureClassification.classify(150, 95));
        assertEquals(BloodPressureClassification.Level.YELLOW, BloodPressureClassification.classify(120, 90));
        assertEquals(BloodPressureClassification.Level.ORANGE, BloodPressureClassification.classify(120, 105));
        assertEquals(BloodPressureClassification.Level.ORANGE, BloodPressureClassification.classify(160, 70));
        assertEquals(BloodPressureClassification.Level.RED, BloodPressureClassification.classify(180, 80));
        assertEquals(BloodPressureClassification.Level.RED, BloodPressureClassification.classify(130, 110));
        assertEquals(R.color.risk_orange, BloodPressureClassification.colorRes(BloodPressureClassification.Level.ORANGE));
    }
}
