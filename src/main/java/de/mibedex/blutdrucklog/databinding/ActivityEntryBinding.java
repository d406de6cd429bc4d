/*
 * Holds typed references to the views of the entry layout: the root, a date-time text, three text
 * inputs for systolic, diastolic and pulse, a help image button, save and speech buttons, and a
 * speech status text. Callers get an instance by inflating the layout through either inflate
 * overload, or by passing an already inflated root to bind. Both paths end in bind, which looks up
 * every child by ID and only then calls the private constructor. The references are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package de.mibedex.blutdrucklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mibedex.blutdrucklog.R;

public final class ActivityEntryBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather
     * than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dateTimeText;

    @NonNull
    public final EditText diastolicInput;

    @NonNull
    public final ImageButton helpButton;

    @NonNull
    public final EditText pulseInput;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final Button speechButton;

    @NonNull
    public final TextView speechStatus;

    @NonNull
    public final EditText systolicInput;

    private ActivityEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTimeText,
            @NonNull EditText diastolicInput, @NonNull ImageButton helpButton,
            @NonNull EditText pulseInput, @NonNull Button saveButton, @NonNull Button speechButton,
            @NonNull TextView speechStatus, @NonNull EditText systolicInput) {
        this.rootView = rootView;
        this.dateTimeText = dateTimeText;
        this.diastolicInput = diastolicInput;
        this.helpButton = helpButton;
        this.pulseInput = pulseInput;
        this.saveButton = saveButton;
        this.speechButton = speechButton;
        this.speechStatus = speechStatus;
        this.systolicInput = systolicInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while always giving false lets the inflater build the root's layout
        // params from the parent, and attaching happens separately below. If attachToParent is
        // true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEntryBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Views are checked in this fixed order, so when several are missing the error names
            // the first one, for example dateTimeText rather than systolicInput.
            id = R.id.dateTimeText;
            TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeText == null) {
                break missingId;
            }

            id = R.id.diastolicInput;
            EditText diastolicInput = ViewBindings.findChildViewById(rootView, id);
            if (diastolicInput == null) {
                break missingId;
            }

            id = R.id.helpButton;
            ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.pulseInput;
            EditText pulseInput = ViewBindings.findChildViewById(rootView, id);
            if (pulseInput == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.speechButton;
            Button speechButton = ViewBindings.findChildViewById(rootView, id);
            if (speechButton == null) {
                break missingId;
            }

            id = R.id.speechStatus;
            TextView speechStatus = ViewBindings.findChildViewById(rootView, id);
            if (speechStatus == null) {
                break missingId;
            }

            id = R.id.systolicInput;
            EditText systolicInput = ViewBindings.findChildViewById(rootView, id);
            if (systolicInput == null) {
                break missingId;
            }

            // Every view was found non-null before this point, and the cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityEntryBinding((LinearLayout) rootView, dateTimeText, diastolicInput,
                    helpButton, pulseInput, saveButton, speechButton, speechStatus, systolicInput);
        }
        // Example: if only pulseInput is absent, the message ends in a resource name such as
        // ':id/pulseInput', because every ID checked before it was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
