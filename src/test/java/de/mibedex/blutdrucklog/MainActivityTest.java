/*
 * Checks the home screen against readings stored through BloodPressureDbHelper before the activity
 * starts, and with no stored readings. The same screen object is then clicked three times, and
 * each click must start one named screen. The text helper at the end reads a view's text as a
 * plain string.
 */
package de.mibedex.blutdrucklog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public final class MainActivityTest {

    @Test
    public void showsLatestReadingAndCountAndOpensTheOtherScreens() {
        // Stores the newer timestamp first, so the expected 131/85 result shows that the latest
        // reading is picked by time, not by insert order.
        BloodPressureDbHelper db = new BloodPressureDbHelper(RuntimeEnvironment.getApplication());
        db.insert(1_700_100_000_000L, 131, 85, 72);
        db.insert(1_700_000_000_000L, 118, 76, 64);
        // The helper is closed before the activity is built, which then reads the same stored
        // data.
        db.close();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The expected text is built with the app's own locale (medium date, short time) so the
        // test does not depend on the device locale.
        String date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, AppLocale.current(activity))
                .format(new Date(1_700_100_000_000L));
        assertEquals(date, text(activity, R.id.latestDate));
        assertEquals("131/85 mmHg, Puls 72", text(activity, R.id.latestValues));
        assertEquals("2 Messungen", text(activity, R.id.measurementCount));

        // Each getNextStartedActivity call takes the oldest started intent from the queue, so each
        // check must follow its own click.
        activity.findViewById(R.id.newMeasurementButton).performClick();
        assertEquals(EntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.measurementCount).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.helpButton).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsNoMeasurementsWhenEmpty() {
        // Stores nothing first and relies on each test starting with no readings, so the count is
        // zero and the date is empty.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("", text(activity, R.id.latestDate));
        assertEquals(activity.getString(R.string.no_measurements), text(activity, R.id.latestValues));
        assertEquals("0 Messungen", text(activity, R.id.measurementCount));
    }

    /**
     * Takes any view id and casts it to TextView, so it only works for ids that point to text
     * views.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
