/*
 * Clicks the help button on MainActivity, builds HelpActivity from the intent that click produced,
 * and checks the version line built from the manifest's versionName.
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
public final class HelpActivityTest {

    @Test
    public void opensFromTheMainScreenAndShowsTheManifestVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.helpButton).performClick();
        // Robolectric only records the started activity and does not launch it, so the test builds
        // HelpActivity itself from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();

        assertEquals("Version 1.0", MainActivityTest.text(help, R.id.versionText));
    }
}
