/*
 * Shows two charts, one for blood pressure and one for pulse, plus a count and averages for the
 * readings in a selected time window. Each resume reloads all readings from the database helper
 * and reverses them into oldest-first order, which the charts need. Each filter button then
 * re-filters that cached list without querying the database again. updateCharts is the single
 * refresh path: it restyles the buttons, pushes the same filtered list to both charts and
 * recomputes the summary.
 */
package de.mibedex.blutdrucklog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import de.mibedex.blutdrucklog.databinding.ActivityChartBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChartActivity extends AppCompatActivity {
    private ActivityChartBinding binding;
    private BloodPressureDbHelper db;
    /**
     * Cache of every reading, oldest first, replaced on each resume.
     */
    private List<Measurement> allMeasurements = new ArrayList<>();
    /**
     * Window used when the screen is created.
     */
    private Range selectedRange = Range.DAYS_7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        db = new BloodPressureDbHelper(this);
        binding.bloodPressureChart.setMode(BloodPressureChartView.Mode.BLOOD_PRESSURE);
        binding.pulseChart.setMode(BloodPressureChartView.Mode.PULSE);

        binding.filter7Button.setOnClickListener(view -> setRange(Range.DAYS_7));
        binding.filter30Button.setOnClickListener(view -> setRange(Range.DAYS_30));
        binding.filterAllButton.setOnClickListener(view -> setRange(Range.ALL));
        binding.helpButton.setOnClickListener(view ->
                startActivity(new Intent(this, HelpActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        allMeasurements = db.getAll();
        // Charts expect chronological order
        Collections.reverse(allMeasurements);
        updateCharts();
    }

    private void setRange(Range range) {
        selectedRange = range;
        updateCharts();
    }

    private void updateCharts() {
        updateFilterButtons();
        List<Measurement> filtered = filterMeasurements();
        binding.bloodPressureChart.setMeasurements(filtered);
        binding.pulseChart.setMeasurements(filtered);
        updateSummary(filtered);
    }

    /**
     * ALL returns a copy of the cache. The other windows are rolling, counted back from the
     * current moment rather than over whole calendar days: 7 days means 604,800,000 ms before now.
     */
    private List<Measurement> filterMeasurements() {
        if (selectedRange == Range.ALL) {
            return new ArrayList<>(allMeasurements);
        }
        long days = selectedRange == Range.DAYS_7 ? 7L : 30L;
        long cutoff = System.currentTimeMillis() - days * 24L * 60L * 60L * 1000L;
        List<Measurement> filtered = new ArrayList<>();
        for (Measurement measurement : allMeasurements) {
            if (measurement.measuredAt >= cutoff) {
                filtered.add(measurement);
            }
        }
        return filtered;
    }

    private void updateSummary(List<Measurement> measurements) {
        // The plural resource chooses the wording that fits the count.
        final int count = measurements.size();
        binding.summaryCount.setText(
                getResources().getQuantityString(R.plurals.chart_measurement_count, count, count));

        // No readings means no averages, which also prevents a division by zero.
        if (count == 0) {
            binding.summaryAverage.setText(R.string.chart_no_average);
            return;
        }

        // The sums are longs, so a very large number of readings cannot overflow them.
        long systolic = 0;
        long diastolic = 0;
        long pulse = 0;
        for (Measurement measurement : measurements) {
            systolic += measurement.systolic;
            diastolic += measurement.diastolic;
            pulse += measurement.pulse;
        }
        // Example: systolic values 121 and 124 average 122.5, which rounds to 123.
        int avgSys = Math.round(systolic / (float) count);
        int avgDia = Math.round(diastolic / (float) count);
        int avgPulse = Math.round(pulse / (float) count);
        binding.summaryAverage.setText(getString(R.string.chart_average, avgSys, avgDia, avgPulse));
    }

    private void updateFilterButtons() {
        styleFilterButton(binding.filter7Button, selectedRange == Range.DAYS_7);
        styleFilterButton(binding.filter30Button, selectedRange == Range.DAYS_30);
        styleFilterButton(binding.filterAllButton, selectedRange == Range.ALL);
    }

    /**
     * The active button gets the primary pill background and inverse text colour; the other
     * buttons get the secondary look.
     */
    private void styleFilterButton(Button button, boolean active) {
        button.setBackgroundResource(active ? R.drawable.bg_pill_primary : R.drawable.bg_pill_secondary);
        button.setTextColor(ContextCompat.getColor(this,
                active ? R.color.text_inverse : R.color.text_primary));
    }

    @Override
    protected void onDestroy() {
        // Guarded in case onCreate never got as far as creating the helper.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    private enum Range {
        DAYS_7,
        DAYS_30,
        ALL
    }
}
