/*
 * Screen for entering one reading by typing or by voice. onCreate shows the time the screen
 * opened, which is also the time that gets stored. The speech button asks for RECORD_AUDIO when
 * needed and then starts a SpeechRecognizer. Its listener callbacks, implemented on this activity,
 * update a status line and fill the three fields. Save validates all fields, inserts through
 * BloodPressureDbHelper and closes the screen, and onDestroy releases the recognizer and the
 * database helper.
 */
package de.mibedex.blutdrucklog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import de.mibedex.blutdrucklog.databinding.ActivityEntryBinding;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public final class EntryActivity extends AppCompatActivity implements RecognitionListener {

    private ActivityEntryBinding binding;
    private BloodPressureDbHelper db;
    private SpeechRecognizer speechRecognizer;
    /**
     * Captured once when the activity object is created, so the value shown at the top is the
     * value saved, however long the user takes.
     */
    private final long measuredAt = System.currentTimeMillis();

    /**
     * Created as a field initializer because androidx requires launchers to be registered before
     * the activity reaches STARTED. A grant starts listening at once, so the user does not press
     * the button again.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    startSpeech();
                } else {
                    binding.speechStatus.setText(R.string.speech_permission_required);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        db = new BloodPressureDbHelper(this);
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, AppLocale.current(this));
        binding.dateTimeText.setText(dateFormat.format(new Date(measuredAt)));

        binding.saveButton.setOnClickListener(view -> save());
        binding.speechButton.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startSpeech();
            } else {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            }
        });
        binding.helpButton.setOnClickListener(view ->
                startActivity(new Intent(this, HelpActivity.class)));
    }

    private void save() {
        // All three fields are read before the null check, so every invalid field gets its own
        // error in one pass. For example, 49, empty and 20 mark systolic and diastolic and leave
        // pulse clear. The bounds are inclusive.
        Integer systolic = readValue(binding.systolicInput, 50, 300, R.string.invalid_systolic);
        Integer diastolic = readValue(binding.diastolicInput, 25, 200, R.string.invalid_diastolic);
        Integer pulse = readValue(binding.pulseInput, 20, 250, R.string.invalid_pulse);
        if (systolic == null || diastolic == null || pulse == null) {
            return;
        }
        // insert runs on the calling thread, so finish is reached only after the row is written.
        db.insert(measuredAt, systolic, diastolic, pulse);
        Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Parses the trimmed text, so " 135 " gives 135. A value outside min..max puts the error text
     * on the field and returns null.
     */
    private Integer readValue(EditText input, int min, int max, int errorRes) {
        try {
            int value = Integer.parseInt(input.getText().toString().trim());
            if (value >= min && value <= max) {
                return value;
            }
        } catch (NumberFormatException ignored) {
            // An empty or non-numeric field fails like an out-of-range value
        }
        input.setError(getString(errorRes));
        return null;
    }

    private void startSpeech() {
        // Without an installed recognition service only the status changes, and no recognizer is
        // created.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            binding.speechStatus.setText(R.string.speech_not_available);
            return;
        }
        // One recognizer is created lazily and reused for every later press, and onDestroy
        // destroys it.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer.setRecognitionListener(this);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppLocale.current(this).toLanguageTag());
        // Up to five alternative transcripts come back under RESULTS_RECOGNITION, and onResults
        // hands the whole list to SpeechValueParser.parse.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        binding.speechStatus.setText(R.string.speech_starting);
        try {
            speechRecognizer.startListening(intent);
            binding.speechButton.setText(R.string.speech_listening_button);
        } catch (RuntimeException exception) {
            binding.speechStatus.setText(R.string.speech_start_failed);
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        binding.speechStatus.setText(R.string.speech_ready);
    }

    @Override
    public void onBeginningOfSpeech() {
        binding.speechStatus.setText(R.string.speech_listening);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        binding.speechStatus.setText(R.string.speech_processing);
    }

    @Override
    public void onError(int error) {
        // Each error ends the session, so the button label is reset first. Network, network
        // timeout and server errors share one message, and any unlisted code gets a generic one.
        binding.speechButton.setText(R.string.speech_button);
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK:
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
            case SpeechRecognizer.ERROR_SERVER:
                binding.speechStatus.setText(R.string.speech_network_error);
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                binding.speechStatus.setText(R.string.speech_no_match);
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                binding.speechStatus.setText(R.string.speech_timeout);
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                binding.speechStatus.setText(R.string.speech_busy);
                break;
            default:
                binding.speechStatus.setText(R.string.speech_error);
                break;
        }
    }

    @Override
    public void onResults(Bundle results) {
        binding.speechButton.setText(R.string.speech_button);
        // The list may be null or empty, and both cases reach the last branch. When parsing fails
        // but text exists, the first alternative is quoted in the message, e.g. "Guten Morgen".
        List<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        SpeechValueParser.Result values = SpeechValueParser.parse(texts);
        if (values != null) {
            binding.systolicInput.setText(Integer.toString(values.systolic));
            binding.diastolicInput.setText(Integer.toString(values.diastolic));
            binding.pulseInput.setText(Integer.toString(values.pulse));
            binding.speechStatus.setText(getString(R.string.speech_values_recognized, values.systolic, values.diastolic, values.pulse));
        } else if (texts != null && !texts.isEmpty()) {
            binding.speechStatus.setText(getString(R.string.speech_values_not_found_with_text, texts.get(0)));
        } else {
            binding.speechStatus.setText(R.string.speech_values_not_found);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    protected void onDestroy() {
        // speechRecognizer stays null unless speech was started at least once.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }
}
