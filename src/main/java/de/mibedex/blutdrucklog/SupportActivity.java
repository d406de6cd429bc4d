/*
 * Shows the support screen. Its card opens a web link, taken from a string resource, through a
 * view intent. If no installed app can handle the link, the tap is silently ignored instead of
 * crashing.
 */
package de.mibedex.blutdrucklog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.mibedex.blutdrucklog.databinding.ActivitySupportBinding;

public final class SupportActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySupportBinding binding = ActivitySupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.paypalCard.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.support_paypal_url)));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // No app available to open the link
            }
        });
    }
}
