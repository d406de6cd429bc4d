/*
 * Exercises BloodPressureDbHelper against Robolectric's SQLite: the empty result, sort order,
 * deleting one row by id and the count deleteAll returns.
 */
package de.mibedex.blutdrucklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public final class BloodPressureDbHelperTest {

    @Test
    public void keepsNewestFirstAndCountsWhatItDeletes() {
        BloodPressureDbHelper db = new BloodPressureDbHelper(RuntimeEnvironment.getApplication());
        assertNull(db.getLatest());

        long middle = db.insert(2_000L, 120, 80, 60);
        db.insert(3_000L, 130, 85, 65);
        // Rows go in as middle, newest, oldest, so the expected order can only come from
        // measured_at, not from insertion order.
        db.insert(1_000L, 110, 75, 55);

        List<Measurement> all = db.getAll();
        assertEquals(3_000L, all.get(0).measuredAt);
        assertEquals(2_000L, all.get(1).measuredAt);
        assertEquals(1_000L, all.get(2).measuredAt);
        assertEquals(130, db.getLatest().systolic);

        db.delete(middle);
        assertEquals(2, db.count());
        // Once the middle row is gone, the oldest reading moves up to index 1.
        assertEquals(1_000L, db.getAll().get(1).measuredAt);
        assertEquals(2, db.deleteAll());
        assertEquals(0, db.count());
        db.close();
    }
}
