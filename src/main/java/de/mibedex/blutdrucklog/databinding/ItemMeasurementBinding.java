/*
 * Binds one row layout of measurements: a LinearLayout root holding a date text, a values text and
 * a delete button. An instance holds the views of one inflated row and is created either through
 * inflate or by calling bind on a row root inflated elsewhere. bind checks all three children
 * before constructing the instance.
 */
package de.mibedex.blutdrucklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mibedex.blutdrucklog.R;

public final class ItemMeasurementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final TextView itemDate;

    @NonNull
    public final TextView itemValues;

    private ItemMeasurementBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
            @NonNull TextView itemDate, @NonNull TextView itemValues) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.itemDate = itemDate;
        this.itemValues = itemValues;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeasurementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here. With attachToParent true it must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.item_measurement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeasurementBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Children are checked in the order deleteButton, itemDate, itemValues, and the
            // exception names the first one that is missing.
            id = R.id.deleteButton;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.itemDate;
            TextView itemDate = ViewBindings.findChildViewById(rootView, id);
            if (itemDate == null) {
                break missingId;
            }

            id = R.id.itemValues;
            TextView itemValues = ViewBindings.findChildViewById(rootView, id);
            if (itemValues == null) {
                break missingId;
            }

            // Throws ClassCastException if the row's root is not a LinearLayout.
            return new ItemMeasurementBinding((LinearLayout) rootView, deleteButton, itemDate,
                    itemValues);
        }
        // Example: a row layout lacking only itemValues produces a message ending in a name such
        // as ':id/itemValues'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
