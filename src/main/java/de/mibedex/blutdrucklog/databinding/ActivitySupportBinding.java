/*
 * Binds the support screen's layout, whose only required child is the paypalCard container.
 * inflate builds it detached, adds it to a parent when asked, and passes the root to bind. bind
 * finds the child or throws a NullPointerException naming the missing id.
 */
package de.mibedex.blutdrucklog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mibedex.blutdrucklog.R;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout paypalCard;

  private ActivitySupportBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout paypalCard) {
    this.rootView = rootView;
    this.paypalCard = paypalCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root itself is returned. A true attachToParent then relies on a
    // non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paypalCard;
      LinearLayout paypalCard = ViewBindings.findChildViewById(rootView, id);
      if (paypalCard == null) {
        break missingId;
      }

      // Succeeds only when the root is a ScrollView; any other root type fails the cast.
      return new ActivitySupportBinding((ScrollView) rootView, paypalCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
