/*
 * Drives EntryActivity under Robolectric: saving with valid and invalid fields, and the voice path
 * with its permission request, recognizer availability, results and errors. Speech is simulated
 * through ShadowSpeechRecognizer, whose trigger methods call the activity's listener callbacks
 * directly.
 */
package de.mibedex.blutdrucklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public final class EntryActivityTest {

    @Test
    public void savesAValidReadingAndReturns() {
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // Each value sits on its inclusive upper or lower limit, so any stricter check would block
        // the save.
        enter(activity, "300", "25", "250");

        activity.findViewById(R.id.saveButton).performClick();

        // A fresh helper reads the same database file the activity wrote to.
        Measurement saved = new BloodPressureDbHelper(activity).getLatest();
        assertEquals(300, saved.systolic);
        assertEquals(25, saved.diastolic);
        assertEquals(250, saved.pulse);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesValuesOutsideTheBoundsOnTheFieldThatFails() {
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // Systolic 49 is below the range and diastolic is empty. Pulse 20 is the lower bound and
        // must get no error, which shows each field is checked on its own.
        enter(activity, "49", "", "20");

        activity.findViewById(R.id.saveButton).performClick();

        assertEquals(activity.getString(R.string.invalid_systolic), input(activity, R.id.systolicInput).getError().toString());
        assertEquals(activity.getString(R.string.invalid_diastolic), input(activity, R.id.diastolicInput).getError().toString());
        assertNull(input(activity, R.id.pulseInput).getError());
        // When any field fails, nothing is stored and the screen stays open.
        assertEquals(0, new BloodPressureDbHelper(activity).count());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void speechResultsFillTheFields() {
        EntryActivity activity = speechReadyActivity();
        activity.findViewById(R.id.speechButton).performClick();
        // Right after the press only the starting status and the listening label are set. The
        // ready and result states come from later callbacks.
        assertEquals(activity.getString(R.string.speech_starting), MainActivityTest.text(activity, R.id.speechStatus));
        assertEquals(activity.getString(R.string.speech_listening_button), MainActivityTest.text(activity, R.id.speechButton));

        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The recognizer intent must carry the app locale as a language tag.
        assertEquals(AppLocale.current(activity).toLanguageTag(),
                shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
        assertEquals(activity.getString(R.string.speech_ready), MainActivityTest.text(activity, R.id.speechStatus));
        // The first alternative has no digits, and the fields end up filled from the second one.
        shadowOf(recognizer).triggerOnResults(results("hundertzwanzig", "120 zu 80 Puls 65"));

        assertEquals("120", input(activity, R.id.systolicInput).getText().toString());
        assertEquals("80", input(activity, R.id.diastolicInput).getText().toString());
        assertEquals("65", input(activity, R.id.pulseInput).getText().toString());
        assertEquals("Erkannt: 120/80 mmHg, Puls 65", MainActivityTest.text(activity, R.id.speechStatus));
        // A result puts the button back to its idle label.
        assertEquals(activity.getString(R.string.speech_button), MainActivityTest.text(activity, R.id.speechButton));
    }

    @Test
    public void speechErrorsAndUnreadableResultsShowTheirMessages() {
        EntryActivity activity = speechReadyActivity();
        activity.findViewById(R.id.speechButton).performClick();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();

        // Errors can follow one another in one session, and each replaces the status text. A
        // network timeout maps to the general network message.
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(activity.getString(R.string.speech_no_match), MainActivityTest.text(activity, R.id.speechStatus));
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NETWORK_TIMEOUT);
        assertEquals(activity.getString(R.string.speech_network_error), MainActivityTest.text(activity, R.id.speechStatus));
        shadowOf(recognizer).triggerOnResults(results("Guten Morgen"));
        // Text that cannot be parsed is quoted back in the status and leaves the fields empty.
        assertEquals("Keine gültigen Werte erkannt in „Guten Morgen“", MainActivityTest.text(activity, R.id.speechStatus));
        assertEquals("", input(activity, R.id.systolicInput).getText().toString());
    }

    @Test
    public void speechNeedsThePermissionAndARecognizer() {
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // Without the permission, the press requests RECORD_AUDIO. Answering with a denial through
        // onRequestPermissionsResult reaches the launcher's callback.
        activity.findViewById(R.id.speechButton).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.speech_permission_required), MainActivityTest.text(activity, R.id.speechStatus));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the permission granted but no recognition service registered, the availability
        // check fails first.
        activity.findViewById(R.id.speechButton).performClick();
        assertEquals(activity.getString(R.string.speech_not_available), MainActivityTest.text(activity, R.id.speechStatus));
    }

    /**
     * Grants recording and registers a service with a RecognitionService intent filter, which
     * makes SpeechRecognizer.isRecognitionAvailable report true under Robolectric.
     */
    private static EntryActivity speechReadyActivity() {
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ComponentName service = new ComponentName("com.example.speech", "com.example.speech.RecognizerService");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        return activity;
    }

    private static void enter(EntryActivity activity, String systolic, String diastolic, String pulse) {
        input(activity, R.id.systolicInput).setText(systolic);
        input(activity, R.id.diastolicInput).setText(diastolic);
        input(activity, R.id.pulseInput).setText(pulse);
    }

    private static EditText input(EntryActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Wraps the transcripts, in the given order, under the bundle key that onResults reads.
     */
    private static Bundle results(String... texts) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        return bundle;
    }
}
