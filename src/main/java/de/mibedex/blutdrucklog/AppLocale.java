/*
 * Returns the highest-priority locale of the context's current resource configuration.
 */
package de.mibedex.blutdrucklog;

import android.content.Context;

import java.util.Locale;

final class AppLocale {
    private AppLocale() {}

    static Locale current(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
