/*
 * Shows the help layout and fills the version line with the versionName the package manager
 * reports for this app.
 */
package de.mibedex.blutdrucklog;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.mibedex.blutdrucklog.databinding.ActivityHelpBinding;

public final class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelpBinding binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.versionText.setText(getString(R.string.help_version, versionName));
        } catch (PackageManager.NameNotFoundException exception) {
            // A failed lookup of the app's own package becomes an unchecked exception, so the
            // screen crashes rather than opening without a version.
            throw new IllegalStateException(exception);
        }
    }
}
