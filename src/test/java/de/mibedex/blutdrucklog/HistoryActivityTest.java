/*
 * Tests HistoryActivity on readings inserted straight into the database. It covers the listing
 * order, single and bulk delete behind confirmation dialogs, the empty state, and CSV export
 * through the document picker with a round trip through CsvImporter. The helpers idle the main
 * looper after starting and after dialog presses, so queued work lands before the assertions.
 */
package de.mibedex.blutdrucklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public final class HistoryActivityTest {

    @Test
    public void listsNewestFirstAndDeletesOneAfterAsking() {
        // The second timestamp is 100,000 seconds later, so its row, 131/85, must be listed first.
        insert(1_700_000_000_000L, 118, 76, 64);
        insert(1_700_100_000_000L, 131, 85, 72);
        HistoryActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.measurementsList);
        assertEquals(2, list.getChildCount());
        assertEquals("131/85 mmHg, Puls 72", ((TextView) list.getChildAt(0).findViewById(R.id.itemValues)).getText().toString());
        assertEquals("118/76 mmHg, Puls 64", ((TextView) list.getChildAt(1).findViewById(R.id.itemValues)).getText().toString());

        list.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        assertEquals(activity.getString(R.string.delete_measurement_title), dialogText(androidx.appcompat.R.id.alertTitle));
        // Cancelling the dialog must leave both rows in the database.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, new BloodPressureDbHelper(activity).count());

        list.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        // Confirming removes the tapped row, the newest, so the list shrinks and 118 becomes the
        // latest reading.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getChildCount());
        assertEquals(118, new BloodPressureDbHelper(activity).getLatest().systolic);
    }

    @Test
    public void deletesAllAfterAskingAndShowsTheEmptyState() {
        insert(1_700_000_000_000L, 118, 76, 64);
        insert(1_700_100_000_000L, 131, 85, 72);
        HistoryActivity activity = start();

        activity.findViewById(R.id.deleteAllButton).performClick();
        // The confirmation message and the toast afterwards both carry the count, two here.
        assertEquals("2 Messungen werden endgültig gelöscht.", dialogText(android.R.id.message));
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, new BloodPressureDbHelper(activity).count());
        assertEquals("2 Messungen gelöscht", ShadowToast.getTextOfLatestToast());
        // After everything is deleted the empty text shows, export is disabled and the delete-all
        // button is dimmed to alpha 0.45.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyText).getVisibility());
        assertFalse(activity.findViewById(R.id.exportButton).isEnabled());
        assertEquals(0.45f, activity.findViewById(R.id.deleteAllButton).getAlpha(), 0f);
    }

    @Test
    public void exportsEveryReadingAsCsvThatTheImporterReadsBack() throws Exception {
        insert(1_700_000_000_000L, 118, 76, 64);
        insert(1_700_100_000_000L, 131, 85, 72);
        HistoryActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.emptyText).getVisibility());

        activity.findViewById(R.id.exportButton).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // The suggested file name carries today's date in yyyy-MM-dd form.
        assertEquals("blutdruck_" + today + ".csv", request.getStringExtra(Intent.EXTRA_TITLE));

        Uri uri = Uri.parse("content://documents/export.csv");
        boolean[] closed = {false};
        // close is overridden to record the call without discarding the buffer, so the test can
        // see that the exporter closed the stream and still read what it wrote.
        ByteArrayOutputStream output = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, output);
        // Simulates the picker returning this uri. The activity then opens the registered stream
        // and writes the CSV to it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));

        assertTrue(closed[0]);
        assertEquals(activity.getString(R.string.export_success), ShadowToast.getTextOfLatestToast());
        byte[] csv = output.toByteArray();
        // The first line must match the csv_header string exactly.
        assertEquals(activity.getString(R.string.csv_header), new BufferedReader(new InputStreamReader(
                new ByteArrayInputStream(csv), StandardCharsets.UTF_8)).readLine());
        // Both timestamps are whole seconds, and format and parse share the default zone, so they
        // pass through the seconds-only CSV unchanged. Rows come back newest first, as exported.
        CsvImporter.Result result = CsvImporter.read(new ByteArrayInputStream(csv));
        assertEquals(0, result.invalidRows);
        assertEquals(2, result.rows.size());
        assertEquals(1_700_100_000_000L, result.rows.get(0).measuredAt);
        assertEquals(131, result.rows.get(0).systolic);
        assertEquals(85, result.rows.get(0).diastolic);
        assertEquals(72, result.rows.get(0).pulse);
        assertEquals(1_700_000_000_000L, result.rows.get(1).measuredAt);
    }

    @Test
    public void exportWithoutReadingsOnlySaysSo() {
        HistoryActivity activity = start();
        activity.findViewById(R.id.exportButton).performClick();

        assertEquals(activity.getString(R.string.export_no_measurements), ShadowToast.getTextOfLatestToast());
        // With no readings the picker is not opened, and only a toast appears.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    private static void insert(long measuredAt, int systolic, int diastolic, int pulse) {
        BloodPressureDbHelper db = new BloodPressureDbHelper(RuntimeEnvironment.getApplication());
        db.insert(measuredAt, systolic, diastolic, pulse);
        db.close();
    }

    private static HistoryActivity start() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Runs any work the activity posted to the main looper before the list is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String dialogText(int id) {
        // Looks up a view in the most recent dialog, such as its title or its message.
        TextView view = ShadowDialog.getLatestDialog().findViewById(id);
        return view.getText().toString();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
