/*
 * Binds the main layout's views: a help image button, texts for the latest date, the latest values
 * and the measurement count, and a button for a new measurement. Both inflate overloads load the
 * layout and delegate to bind, which resolves the five children in a fixed order and then calls
 * the private constructor. A failed lookup ends in a NullPointerException, never in a binding with
 * null fields.
 */
package de.mibedex.blutdrucklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mibedex.blutdrucklog.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Private, and returned by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton helpButton;

    @NonNull
    public final TextView latestDate;

    @NonNull
    public final TextView latestValues;

    @NonNull
    public final TextView measurementCount;

    @NonNull
    public final Button newMeasurementButton;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageButton helpButton,
            @NonNull TextView latestDate, @NonNull TextView latestValues,
            @NonNull TextView measurementCount, @NonNull Button newMeasurementButton) {
        this.rootView = rootView;
        this.helpButton = helpButton;
        this.latestDate = latestDate;
        this.latestValues = latestValues;
        this.measurementCount = measurementCount;
        this.newMeasurementButton = newMeasurementButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because false is passed, parent is used only for layout params. Attaching, when
        // requested, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // The first failing lookup wins: with latestDate and newMeasurementButton both
            // missing, id holds latestDate when the block is left.
            id = R.id.helpButton;
            ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.latestDate;
            TextView latestDate = ViewBindings.findChildViewById(rootView, id);
            if (latestDate == null) {
                break missingId;
            }

            id = R.id.latestValues;
            TextView latestValues = ViewBindings.findChildViewById(rootView, id);
            if (latestValues == null) {
                break missingId;
            }

            id = R.id.measurementCount;
            TextView measurementCount = ViewBindings.findChildViewById(rootView, id);
            if (measurementCount == null) {
                break missingId;
            }

            id = R.id.newMeasurementButton;
            Button newMeasurementButton = ViewBindings.findChildViewById(rootView, id);
            if (newMeasurementButton == null) {
                break missingId;
            }

            // Every field is non-null here, and a root that is not a LinearLayout throws
            // ClassCastException at the cast.
            return new ActivityMainBinding((LinearLayout) rootView, helpButton, latestDate,
                    latestValues, measurementCount, newMeasurementButton);
        }
        // Resolves the numeric ID to its resource name, such as one ending in ':id/latestDate', so
        // the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
