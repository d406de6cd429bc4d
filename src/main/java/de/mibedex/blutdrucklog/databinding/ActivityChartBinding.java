/*
 * Binds the chart screen's layout to typed view references. inflate builds the layout without
 * attaching it, adds it to a parent if asked, and passes the root to bind. bind looks up each
 * required child by id and either builds the binding or throws. The binding holds only final
 * references, set once in the private constructor, so callers get an instance only through inflate
 * or bind.
 */
package de.mibedex.blutdrucklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mibedex.blutdrucklog.BloodPressureChartView;
import de.mibedex.blutdrucklog.R;

public final class ActivityChartBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BloodPressureChartView bloodPressureChart;

  @NonNull
  public final Button filter30Button;

  @NonNull
  public final Button filter7Button;

  @NonNull
  public final Button filterAllButton;

  @NonNull
  public final ImageButton helpButton;

  /**
   * Same view class as bloodPressureChart; the two are told apart only by their layout ids.
   */
  @NonNull
  public final BloodPressureChartView pulseChart;

  @NonNull
  public final TextView summaryAverage;

  @NonNull
  public final TextView summaryCount;

  private ActivityChartBinding(@NonNull ScrollView rootView,
      @NonNull BloodPressureChartView bloodPressureChart, @NonNull Button filter30Button,
      @NonNull Button filter7Button, @NonNull Button filterAllButton,
      @NonNull ImageButton helpButton, @NonNull BloodPressureChartView pulseChart,
      @NonNull TextView summaryAverage, @NonNull TextView summaryCount) {
    this.rootView = rootView;
    this.bloodPressureChart = bloodPressureChart;
    this.filter30Button = filter30Button;
    this.filter7Button = filter7Button;
    this.filterAllButton = filterAllButton;
    this.helpButton = helpButton;
    this.pulseChart = pulseChart;
    this.summaryAverage = summaryAverage;
    this.summaryCount = summaryCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the inflated root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the root itself comes back rather than the parent.
    // Attaching is then done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in a fixed order, so the first absent one is the one reported. If both
      // helpButton and pulseChart are absent, the message names helpButton.
      id = R.id.bloodPressureChart;
      BloodPressureChartView bloodPressureChart = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureChart == null) {
        break missingId;
      }

      id = R.id.filter30Button;
      Button filter30Button = ViewBindings.findChildViewById(rootView, id);
      if (filter30Button == null) {
        break missingId;
      }

      id = R.id.filter7Button;
      Button filter7Button = ViewBindings.findChildViewById(rootView, id);
      if (filter7Button == null) {
        break missingId;
      }

      id = R.id.filterAllButton;
      Button filterAllButton = ViewBindings.findChildViewById(rootView, id);
      if (filterAllButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.pulseChart;
      BloodPressureChartView pulseChart = ViewBindings.findChildViewById(rootView, id);
      if (pulseChart == null) {
        break missingId;
      }

      id = R.id.summaryAverage;
      TextView summaryAverage = ViewBindings.findChildViewById(rootView, id);
      if (summaryAverage == null) {
        break missingId;
      }

      id = R.id.summaryCount;
      TextView summaryCount = ViewBindings.findChildViewById(rootView, id);
      if (summaryCount == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView. Any other view type fails
      // here with a ClassCastException, even after all children were found.
      return new ActivityChartBinding((ScrollView) rootView, bloodPressureChart, filter30Button,
          filter7Button, filterAllButton, helpButton, pulseChart, summaryAverage, summaryCount);
    }
    // Turns the numeric id of the first missing view into its full resource name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
