/*
 * Flags a pulse below 60 or above 100 as an alert; 60 and 100 themselves pass.
 */
package de.mibedex.blutdrucklog;

final class PulseClassification {
    private PulseClassification() {
    }

    static boolean isAlert(int pulse) {
        return pulse < 60 || pulse > 100;
    }
}
