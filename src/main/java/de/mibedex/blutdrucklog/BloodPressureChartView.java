/*
 * Draws a line chart of blood pressure or pulse readings over calendar days on a plain canvas. The
 * owner sets the mode and the list of readings, and each setter invalidates the view so onDraw
 * recomputes everything from that list. onDraw derives a padded value range, then draws the grid
 * and value labels, the day labels, and finally the series lines with dots on top. The readings
 * must be in chronological order, because the day span for the x axis and the date labels is taken
 * from the first and last entries. All drawing helpers share two Paint objects, so each helper
 * sets every property it relies on before drawing.
 */
package de.mibedex.blutdrucklog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class BloodPressureChartView extends View {
    public enum Mode {
        BLOOD_PRESSURE,
        PULSE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The view's own copy of the readings passed to setMeasurements, oldest first; it is never
     * replaced, only cleared and refilled.
     */
    private final List<Measurement> measurements = new ArrayList<>();
    private final SimpleDateFormat dateFormat;
    private Mode mode = Mode.BLOOD_PRESSURE;

    public BloodPressureChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Day and month only; the year is not shown on the axis.
        dateFormat = new SimpleDateFormat("dd.MM.", AppLocale.current(context));
        textPaint.setTextSize(sp(11));
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_secondary));
        // Ensures a usable height, well above the 54 dp of vertical insets that onDraw subtracts.
        setMinimumHeight(Math.round(dp(240)));
    }

    public BloodPressureChartView(Context context) {
        this(context, null);
    }

    public void setMode(Mode newMode) {
        mode = newMode;
        invalidate();
    }

    /**
     * Copies the caller's elements into the view's own list, so later changes to the caller's list
     * do not show until this is called again.
     */
    public void setMeasurements(List<Measurement> data) {
        measurements.clear();
        measurements.addAll(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no readings there is no range to compute, so a message is shown instead of axes.
        if (measurements.isEmpty()) {
            drawEmpty(canvas);
            return;
        }

        // The left inset leaves room for the right-aligned value labels and the bottom inset for
        // the date labels; if the view is too small for a plot area, nothing is drawn.
        float left = dp(46);
        float right = getWidth() - dp(12);
        float top = dp(18);
        float bottom = getHeight() - dp(36);
        if (right <= left || bottom <= top) {
            return;
        }

        // Both sentinels are replaced by the first reading, which exists because the empty case
        // has already returned.
        int minValue = Integer.MAX_VALUE;
        int maxValue = Integer.MIN_VALUE;
        for (Measurement measurement : measurements) {
            if (mode == Mode.BLOOD_PRESSURE) {
                minValue = Math.min(minValue, Math.min(measurement.systolic, measurement.diastolic));
                maxValue = Math.max(maxValue, Math.max(measurement.systolic, measurement.diastolic));
            } else {
                minValue = Math.min(minValue, measurement.pulse);
                maxValue = Math.max(maxValue, measurement.pulse);
            }
        }
        // Keep the normal pulse range (60-100) always visible
        if (mode == Mode.PULSE) {
            minValue = Math.min(minValue, 60);
            maxValue = Math.max(maxValue, 100);
        }

        // Example: blood pressure values from 118 to 152 become 108 and 162 after padding, rounded
        // outward to 100 and 170; the lower bound is never below 0.
        int padding = mode == Mode.BLOOD_PRESSURE ? 10 : 8;
        int minY = Math.max(0, roundDown(minValue - padding, 10));
        int maxY = roundUp(maxValue + padding, 10);
        // Guarantees a nonzero span, since yForValue divides by maxY minus minY.
        if (maxY <= minY) {
            maxY = minY + 20;
        }

        drawGrid(canvas, left, right, top, bottom, minY, maxY);
        drawDateLabels(canvas, left, right, bottom);
        // Systolic is drawn before diastolic, so the diastolic line lies on top where the two
        // meet.
        if (mode == Mode.BLOOD_PRESSURE) {
            drawSeries(canvas, left, right, top, bottom, minY, maxY, true, ContextCompat.getColor(getContext(), R.color.chart_sys));
            drawSeries(canvas, left, right, top, bottom, minY, maxY, false, ContextCompat.getColor(getContext(), R.color.chart_dia));
            drawLegend(canvas, left, top);
        } else {
            drawPulseSeries(canvas, left, right, top, bottom, minY, maxY);
        }
    }

    private void drawEmpty(Canvas canvas) {
        // Sets size, alignment and colour itself because the other helpers leave textPaint
        // changed.
        textPaint.setTextSize(sp(14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
        canvas.drawText(getContext().getString(R.string.chart_no_data), getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    private void drawGrid(Canvas canvas, float left, float right, float top, float bottom, int minY, int maxY) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.chart_grid));
        textPaint.setTextSize(sp(11));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_secondary));

        // Six evenly spaced lines including both edges; with a range of 100 to 170 the labels read
        // 100, 114, 128, 142, 156 and 170.
        for (int i = 0; i <= 5; i++) {
            float fraction = i / 5f;
            float y = bottom - (bottom - top) * fraction;
            int value = Math.round(minY + fraction * (maxY - minY));
            canvas.drawLine(left, y, right, y, paint);
            // Labels end 7 dp left of the plot and are shifted 4 dp down relative to their grid
            // line.
            canvas.drawText(Integer.toString(value), left - dp(7), y + dp(4), textPaint);
        }
    }

    private void drawDateLabels(Canvas canvas, float left, float right, float bottom) {
        textPaint.setTextSize(sp(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_secondary));

        // The first and last entries give the covered day range, which is only correct if the list
        // is chronological.
        long firstDay = startOfDay(measurements.get(0).measuredAt);
        long lastDay = startOfDay(measurements.get(measurements.size() - 1).measuredAt);
        List<Long> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstDay);
        // Steps by calendar day rather than a fixed number of milliseconds, so every day start
        // from the first day to the last is listed.
        while (calendar.getTimeInMillis() <= lastDay) {
            days.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        int labelCount = Math.min(4, days.size());
        // A single covered day gets one centred label, which also avoids the division by
        // labelCount minus one below.
        if (labelCount == 1) {
            long day = days.get(0);
            long dayEnd = nextDay(day);
            float x = xForTimestamp(day + (dayEnd - day) / 2L, left, right);
            canvas.drawText(dateFormat.format(new Date(day)), x, bottom + dp(22), textPaint);
            return;
        }
        // Spread up to four labels evenly over the covered days
        for (int i = 0; i < labelCount; i++) {
            // Example: ten covered days give day indices 0, 3, 6 and 9; two days give 0 and 1.
            int dayIndex = Math.round(i * (days.size() - 1f) / (labelCount - 1f));
            long day = days.get(dayIndex);
            long dayEnd = nextDay(day);
            // Each label sits over the middle of its day, matching how xForTimestamp gives every
            // day an equal slot.
            float x = xForTimestamp(day + (dayEnd - day) / 2L, left, right);
            canvas.drawText(dateFormat.format(new Date(day)), x, bottom + dp(22), textPaint);
        }
    }

    private void drawSeries(Canvas canvas, float left, float right, float top, float bottom, int minY, int maxY, boolean systolic, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2.4f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        // The first pass builds one connected path through all points; the second pass draws
        // filled dots afterwards so they cover the line joins.
        Path path = new Path();
        int count = measurements.size();
        for (int i = 0; i < count; i++) {
            Measurement measurement = measurements.get(i);
            int value = systolic ? measurement.systolic : measurement.diastolic;
            float x = xForTimestamp(measurement.measuredAt, left, right);
            float y = yForValue(value, minY, maxY, top, bottom);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Measurement measurement = measurements.get(i);
            int value = systolic ? measurement.systolic : measurement.diastolic;
            float x = xForTimestamp(measurement.measuredAt, left, right);
            float y = yForValue(value, minY, maxY, top, bottom);
            canvas.drawCircle(x, y, dp(3.5f), paint);
        }
    }

    private void drawPulseSeries(Canvas canvas, float left, float right, float top, float bottom, int minY, int maxY) {
        int pulseColor = ContextCompat.getColor(getContext(), R.color.chart_pulse);
        int alertColor = ContextCompat.getColor(getContext(), R.color.pulse_alert);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2.4f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(pulseColor);
        Path path = new Path();
        int count = measurements.size();
        for (int i = 0; i < count; i++) {
            Measurement measurement = measurements.get(i);
            float x = xForTimestamp(measurement.measuredAt, left, right);
            float y = yForValue(measurement.pulse, minY, maxY, top, bottom);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Measurement measurement = measurements.get(i);
            float x = xForTimestamp(measurement.measuredAt, left, right);
            float y = yForValue(measurement.pulse, minY, maxY, top, bottom);
            // Dots are coloured one by one, so out-of-range pulses stand out while the line keeps
            // a single colour.
            paint.setColor(PulseClassification.isAlert(measurement.pulse) ? alertColor : pulseColor);
            canvas.drawCircle(x, y, dp(4), paint);
        }
    }

    private void drawLegend(Canvas canvas, float left, float top) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(sp(11));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(3));
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The legend sits in the 18 dp strip above the plot area, just over the top grid line.
        float legendY = top - dp(5);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.chart_sys));
        canvas.drawLine(left, legendY, left + dp(16), legendY, paint);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
        canvas.drawText("SYS", left + dp(22), legendY + dp(4), textPaint);

        float diaX = left + dp(72);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.chart_dia));
        canvas.drawLine(diaX, legendY, diaX + dp(16), legendY, paint);
        canvas.drawText("DIA", diaX + dp(22), legendY + dp(4), textPaint);
    }

    // Maps a timestamp onto the x axis, which spans whole days from the first to the last measurement
    private float xForTimestamp(long measuredAt, float left, float right) {
        // With zero or one reading, every point lands in the horizontal middle.
        if (measurements.size() <= 1) {
            return (left + right) / 2f;
        }
        long min = startOfDay(measurements.get(0).measuredAt);
        // The axis ends at the start of the day after the last reading, so the last day gets a
        // full slot. Example: over three days, a reading at noon of the second day gives 1.5 / 3 =
        // 0.5, the centre.
        long max = nextDay(startOfDay(measurements.get(measurements.size() - 1).measuredAt));
        if (max <= min) {
            return (left + right) / 2f;
        }
        // Clamped to 0..1, so a timestamp outside the covered days still stays within the plot.
        float fraction = Math.max(0f, Math.min(1f, (measuredAt - min) / (float) (max - min)));
        return left + fraction * (right - left);
    }

    private long startOfDay(long timestamp) {
        // Uses the default time zone, so day boundaries follow local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private long nextDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Adds one calendar day, which is not always 24 hours across daylight-saving changes.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    private float yForValue(int value, int minY, int maxY, float top, float bottom) {
        // Inverted because canvas y grows downward; with a range of 100 to 170, a value of 135
        // gives fraction 0.5 and lands at the vertical middle.
        float fraction = (value - minY) / (float) (maxY - minY);
        return bottom - fraction * (bottom - top);
    }

    private int roundDown(int value, int step) {
        // Floor rounds negatives downward too, so 108 gives 100 and -3 gives -10; roundUp likewise
        // turns 162 into 170.
        return (int) Math.floor(value / (double) step) * step;
    }

    private int roundUp(int value, int step) {
        return (int) Math.ceil(value / (double) step) * step;
    }

    private float dp(float value) {
        // Scales density-independent units by the screen density.
        return value * getResources().getDisplayMetrics().density;
    }

    private float sp(float value) {
        // Uses scaledDensity, so text also follows the user's font size setting.
        return value * getResources().getDisplayMetrics().scaledDensity;
    }
}
