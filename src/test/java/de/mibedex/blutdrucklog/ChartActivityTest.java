/*
 * Fills the database with four readings of different ages, starts ChartActivity and checks the
 * count and rounded averages it reports for each time filter. Both charts are also drawn off
 * screen.
 */
package de.mibedex.blutdrucklog;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class ChartActivityTest {
    private static final long DAY = 24L * 60L * 60L * 1000L;

    @Test
    public void filterButtonsWidenTheWindowOfCountAndAverages() {
        long now = System.currentTimeMillis();
        BloodPressureDbHelper db = new BloodPressureDbHelper(RuntimeEnvironment.getApplication());
        // The ages are 1, 2, 10 and 40 days. The initial window holds only the first two, the
        // 30-day filter adds the third and the all filter adds the fourth.
        db.insert(now - DAY, 121, 80, 60);
        db.insert(now - 2 * DAY, 124, 81, 110);
        db.insert(now - 10 * DAY, 150, 95, 70);
        db.insert(now - 40 * DAY, 165, 104, 80);
        db.close();

        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class).setup().get();
        assertEquals("2 Messungen im Zeitraum", MainActivityTest.text(activity, R.id.summaryCount));
        // Averages round to whole numbers with .5 going up: (121+124)/2 = 122.5 shows 123,
        // (80+81)/2 = 80.5 shows 81, and the pulse (60+110)/2 is 85.
        assertEquals("Durchschnitt: 123/81 mmHg, Puls 85", MainActivityTest.text(activity, R.id.summaryAverage));
        draw(activity.findViewById(R.id.bloodPressureChart));
        draw(activity.findViewById(R.id.pulseChart));

        activity.findViewById(R.id.filter30Button).performClick();
        assertEquals("3 Messungen im Zeitraum", MainActivityTest.text(activity, R.id.summaryCount));
        // With three readings, 395/3 ≈ 131.7 gives 132, 256/3 ≈ 85.3 gives 85, and the pulse is
        // 240/3 = 80.
        assertEquals("Durchschnitt: 132/85 mmHg, Puls 80", MainActivityTest.text(activity, R.id.summaryAverage));

        activity.findViewById(R.id.filterAllButton).performClick();
        assertEquals("4 Messungen im Zeitraum", MainActivityTest.text(activity, R.id.summaryCount));
        assertEquals("Durchschnitt: 140/90 mmHg, Puls 80", MainActivityTest.text(activity, R.id.summaryAverage));
    }

    @Test
    public void withoutReadingsThereIsNoAverage() {
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class).setup().get();

        assertEquals("0 Messungen im Zeitraum", MainActivityTest.text(activity, R.id.summaryCount));
        // With zero readings the average line is the fixed chart_no_average text, and drawing the
        // pulse chart must still succeed.
        assertEquals(activity.getString(R.string.chart_no_average), MainActivityTest.text(activity, R.id.summaryAverage));
        draw(activity.findViewById(R.id.pulseChart));
    }

    /**
     * Measures and lays out the chart at exactly 400 by 300 pixels and draws it into a bitmap so
     * its drawing code runs. The helper passes as long as nothing throws.
     */
    private static void draw(View chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        chart.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
    }
}
