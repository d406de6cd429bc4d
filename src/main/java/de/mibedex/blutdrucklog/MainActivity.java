/*
 * Home screen that shows the most recent measurement and the total number of stored measurements,
 * with links to entry, history and help. The summary is recomputed from the database on every
 * onResume, so changes made on other screens show on return. The helper is opened in onCreate and
 * closed in onDestroy.
 */
package de.mibedex.blutdrucklog;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.mibedex.blutdrucklog.databinding.ActivityMainBinding;

import java.text.DateFormat;
import java.util.Date;

public final class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private BloodPressureDbHelper db;
    private DateFormat dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        db = new BloodPressureDbHelper(this);
        // Built once with the locale from AppLocale.current, using a medium date and a short time,
        // the same style MeasurementAdapter uses.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, AppLocale.current(this));

        binding.newMeasurementButton.setOnClickListener(view ->
                startActivity(new Intent(this, EntryActivity.class)));
        // The count text doubles as the link to the history screen.
        binding.measurementCount.setOnClickListener(view ->
                startActivity(new Intent(this, HistoryActivity.class)));
        binding.helpButton.setOnClickListener(view ->
                startActivity(new Intent(this, HelpActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSummary();
    }

    private void refreshSummary() {
        Measurement latest = db.getLatest();
        // getLatest yields null when nothing is stored; the date is cleared so no stale value
        // remains.
        if (latest == null) {
            binding.latestDate.setText("");
            binding.latestValues.setText(R.string.no_measurements);
        } else {
            // measuredAt is read as epoch milliseconds through Date.
            binding.latestDate.setText(dateFormat.format(new Date(latest.measuredAt)));
            binding.latestValues.setText(getString(R.string.measurement_values, latest.systolic, latest.diastolic, latest.pulse));
        }
        int count = db.count();
        // count both selects the plural form and fills in the number.
        binding.measurementCount.setText(getResources().getQuantityString(R.plurals.measurement_count, count, count));
    }

    @Override
    protected void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }
}
