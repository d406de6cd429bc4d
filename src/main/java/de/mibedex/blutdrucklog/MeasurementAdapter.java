/*
 * Lists measurements in a RecyclerView, showing each one's date and values, with a delete button
 * per row that hands the measurement to a DeleteListener. The adapter keeps its own list, which
 * submit replaces wholesale. Removing data is left to the listener's owner, which is expected to
 * submit a fresh list afterwards.
 */
package de.mibedex.blutdrucklog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.mibedex.blutdrucklog.databinding.ItemMeasurementBinding;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class MeasurementAdapter extends RecyclerView.Adapter<MeasurementAdapter.ViewHolder> {

    /**
     * Supplied by the owning screen. The adapter never removes rows itself.
     */
    interface DeleteListener {
        void onDelete(Measurement measurement);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ItemMeasurementBinding binding;

        ViewHolder(ItemMeasurementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Owned by the adapter: submit copies entries in, so later changes to the caller's list do not
     * alter what is shown.
     */
    private final List<Measurement> items = new ArrayList<>();
    private final DateFormat dateFormat;
    private final DeleteListener deleteListener;

    MeasurementAdapter(Context context, DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
        this.dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, AppLocale.current(context));
    }

    void submit(List<Measurement> measurements) {
        items.clear();
        items.addAll(measurements);
        // The whole list is replaced, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMeasurementBinding binding = ItemMeasurementBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Measurement measurement = items.get(position);
        holder.binding.itemDate.setText(dateFormat.format(new Date(measurement.measuredAt)));
        holder.binding.itemValues.setText(holder.itemView.getContext().getString(
                R.string.measurement_values,
                measurement.systolic,
                measurement.diastolic,
                measurement.pulse
        ));
        // The listener is set again on every bind, so a recycled holder reports the measurement
        // now at its position rather than an earlier one.
        holder.binding.deleteButton.setOnClickListener(view -> deleteListener.onDelete(measurement));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
