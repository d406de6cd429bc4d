/*
 * Immutable reading holding its database id, the time in epoch milliseconds as used with Date, and
 * systolic, diastolic and pulse values.
 */
package de.mibedex.blutdrucklog;

public final class Measurement {

    public final long id;
    public final long measuredAt;
    public final int systolic;
    public final int diastolic;
    public final int pulse;

    public Measurement(long id, long measuredAt, int systolic, int diastolic, int pulse) {
        this.id = id;
        this.measuredAt = measuredAt;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
    }
}
