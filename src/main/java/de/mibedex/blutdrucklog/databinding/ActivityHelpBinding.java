/*
 * Binds the help layout, whose root is a ScrollView, to its single versionText view. Both inflate
 * overloads inflate the layout and hand the root to bind, which looks up the text view and builds
 * the instance.
 */
package de.mibedex.blutdrucklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mibedex.blutdrucklog.R;

public final class ActivityHelpBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView versionText;

    private ActivityHelpBinding(@NonNull ScrollView rootView, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params, and passing attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpBinding bind(@NonNull View rootView) {
        // With only one required view, no labelled block is needed: a missing versionText throws
        // at once and names its resource. The cast below throws ClassCastException if the root is
        // not a ScrollView.
        int id = R.id.versionText;
        TextView versionText = ViewBindings.findChildViewById(rootView, id);
        if (versionText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityHelpBinding((ScrollView) rootView, versionText);
    }
}
