/*
 * Gives typed access to the views of the history layout: a RecyclerView for measurement rows, an
 * empty-state text, export and delete-all buttons, and a help image button. inflate creates the
 * view tree and passes its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind resolves every required child before constructing the object, so a returned
 * binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mibedex.blutdrucklog.R;

public final class ActivityHistoryBinding implements ViewBinding {
    /**
     * Reachable only through getRoot, and typed as LinearLayout to match the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button deleteAllButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final Button exportButton;

    @NonNull
    public final ImageButton helpButton;

    @NonNull
    public final RecyclerView measurementsList;

    private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button deleteAllButton,
            @NonNull TextView emptyText, @NonNull Button exportButton,
            @NonNull ImageButton helpButton, @NonNull RecyclerView measurementsList) {
        this.rootView = rootView;
        this.deleteAllButton = deleteAllButton;
        this.emptyText = emptyText;
        this.exportButton = exportButton;
        this.helpButton = helpButton;
        this.measurementsList = measurementsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches afterwards only on request. A null parent with
        // attachToParent true fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // The lookup order decides which ID the error reports: if both emptyText and
            // measurementsList are missing, the message names emptyText.
            id = R.id.deleteAllButton;
            Button deleteAllButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAllButton == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.exportButton;
            Button exportButton = ViewBindings.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingId;
            }

            id = R.id.helpButton;
            ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.measurementsList;
            RecyclerView measurementsList = ViewBindings.findChildViewById(rootView, id);
            if (measurementsList == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ActivityHistoryBinding((LinearLayout) rootView, deleteAllButton, emptyText,
                    exportButton, helpButton, measurementsList);
        }
        // getResourceName turns the numeric ID into a readable name, such as one ending in
        // ':id/exportButton', for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
