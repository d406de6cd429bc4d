/*
 * Sorts a reading into one of four levels by testing the highest band first, so whichever of
 * systolic or diastolic is worse decides; each level maps to a colour resource.
 */
package de.mibedex.blutdrucklog;

final class BloodPressureClassification {
    private BloodPressureClassification() {
    }

    /**
     * Example: 150/95 passes the first two checks and meets the 140/90 one, giving YELLOW; 120/105
     * gives ORANGE from diastolic alone.
     */
    static Level classify(int systolic, int diastolic) {
        if (systolic >= 180 || diastolic >= 110) {
            return Level.RED;
        }
        if (systolic >= 160 || diastolic >= 100) {
            return Level.ORANGE;
        }
        if (systolic >= 140 || diastolic >= 90) {
            return Level.YELLOW;
        }
        return Level.GREEN;
    }

    static int colorRes(Level level) {
        switch (level) {
            case RED:
                return R.color.risk_red;
            case ORANGE:
                return R.color.risk_orange;
            case YELLOW:
                return R.color.risk_yellow;
            case GREEN:
            default:
                return R.color.risk_green;
        }
    }

    enum Level {
        GREEN,
        YELLOW,
        ORANGE,
        RED
    }
}
