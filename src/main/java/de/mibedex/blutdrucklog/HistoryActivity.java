/*
 * Shows every stored measurement in a list, deletes one or all of them after a confirmation
 * dialog, and exports them as a CSV document at a location the user picks. onResume and each
 * delete call refresh, so the list and the button states always follow the database. Export takes
 * two steps: startCsvExport opens the system's create-document picker, and the picker's result
 * arrives in exportToUri, which writes the rows. The database helper is created in onCreate and
 * closed in onDestroy.
 */
package de.mibedex.blutdrucklog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.mibedex.blutdrucklog.databinding.ActivityHistoryBinding;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HistoryActivity extends AppCompatActivity {

    private ActivityHistoryBinding binding;
    private BloodPressureDbHelper db;
    private MeasurementAdapter adapter;

    /**
     * Registering in a field initializer runs before the activity starts, as the Activity Result
     * API requires. The chosen Uri, or null on cancel, is passed to exportToUri.
     */
    private final ActivityResultLauncher<String> exportLauncher =
            registerForActivityResult(new ActivityResultContracts.CreateDocument("text/csv"), this::exportToUri);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        db = new BloodPressureDbHelper(this);
        // The adapter calls confirmDelete when a row's delete button is tapped, so the deletion
        // itself stays in this activity.
        adapter = new MeasurementAdapter(this, this::confirmDelete);
        binding.measurementsList.setLayoutManager(new LinearLayoutManager(this));
        binding.measurementsList.setAdapter(adapter);

        binding.exportButton.setOnClickListener(view -> startCsvExport());
        binding.deleteAllButton.setOnClickListener(view -> confirmDeleteAll());
        binding.helpButton.setOnClickListener(view ->
                startActivity(new Intent(this, HelpActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate picks up changes made while this screen was
        // in the background.
        refresh();
    }

    /**
     * Reloads all measurements from the database. With an empty list, both action buttons are
     * disabled and dimmed to 45% opacity so their state is visible.
     */
    private void refresh() {
        List<Measurement> measurements = db.getAll();
        boolean empty = measurements.isEmpty();
        adapter.submit(measurements);
        binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.exportButton.setEnabled(!empty);
        binding.deleteAllButton.setEnabled(!empty);
        binding.exportButton.setAlpha(empty ? 0.45f : 1f);
        binding.deleteAllButton.setAlpha(empty ? 0.45f : 1f);
    }

    private void startCsvExport() {
        // Checks the database count directly rather than relying on the disabled button, so no
        // empty export is started.
        if (db.count() == 0) {
            Toast.makeText(this, R.string.export_no_measurements, Toast.LENGTH_SHORT).show();
            return;
        }
        // Locale.ROOT keeps the suggested file name's date in plain yyyy-MM-dd digits whatever the
        // app language is.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        exportLauncher.launch(getString(R.string.export_filename, timestamp));
    }

    private void exportToUri(Uri uri) {
        // A null Uri means the picker was cancelled, so nothing is written and no toast is shown.
        if (uri == null) {
            return;
        }
        try {
            // Mode "wt" truncates the target, so overwriting a longer existing document leaves
            // none of its old bytes behind.
            OutputStream output = getContentResolver().openOutputStream(uri, "wt");
            if (output == null) {
                throw new IOException("Output file could not be opened.");
            }
            CsvExporter.write(output, db.getAll(), getString(R.string.csv_header));
            Toast.makeText(this, R.string.export_success, Toast.LENGTH_LONG).show();
        } catch (IOException exception) {
            Toast.makeText(this, R.string.export_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes by the measurement's id only after confirmation, then reloads the whole list from
     * the database instead of removing the row locally.
     */
    private void confirmDelete(Measurement measurement) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_measurement_title)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    db.delete(measurement.id);
                    refresh();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void confirmDeleteAll() {
        // The count is passed twice to getQuantityString: once to select the plural form and once
        // as the number shown in the message.
        int count = db.count();
        if (count == 0) {
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_all_title)
                .setMessage(getResources().getQuantityString(R.plurals.delete_all_message, count, count))
                .setPositiveButton(R.string.delete_all_confirm, (dialog, which) -> {
                    // The success toast reports the row count that deleteAll returns, not the
                    // count read before the dialog opened.
                    int deletedCount = db.deleteAll();
                    refresh();
                    Toast.makeText(this, getResources().getQuantityString(R.plurals.delete_all_success, deletedCount, deletedCount), Toast.LENGTH_LONG).show();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // db is null only if onCreate stopped before the helper was created.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }
}
