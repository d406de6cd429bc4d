/*
 * Clicks the support screen's card and checks that it starts a view intent for the PayPal link
 * string resource.
 */
package de.mibedex.blutdrucklog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class SupportActivityTest {

    @Test
    public void theCardOpensThePaypalLink() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        activity.findViewById(R.id.paypalCard).performClick();

        // Reads the intent the click queued; it is null if no activity was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.support_paypal_url), intent.getDataString());
    }
}
