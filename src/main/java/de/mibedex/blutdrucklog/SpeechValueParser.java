/*
 * Turns speech-recognition alternatives into one systolic, diastolic and pulse triple. For each
 * alternative, it extracts the digit runs and builds several readings: three consecutive groups,
 * all digits joined and split into 2–3 digit parts, or two groups with one of them split.
 * createCandidate checks each reading's ranges and scores it, and chooseBetter keeps the highest
 * score. Each later alternative's base score is 3 points lower, and parse returns null when no
 * reading passes the range checks.
 */
package de.mibedex.blutdrucklog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SpeechValueParser {
    /**
     * Matches runs of ASCII digits, so "120/80 Puls 70" yields "120", "80" and "70".
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+");

    /**
     * The chosen triple, plus the recognized text it was taken from.
     */
    static final class Result {
        final int systolic;
        final int diastolic;
        final int pulse;
        final String sourceText;

        Result(int systolic, int diastolic, int pulse, String sourceText) {
            this.systolic = systolic;
            this.diastolic = diastolic;
            this.pulse = pulse;
            this.sourceText = sourceText;
        }
    }

    private SpeechValueParser() {}

    static Result parse(List<String> candidates) {
        if (candidates == null || candidates.isEmpty()) {
            return null;
        }

        Candidate bestCandidate = null;

        for (int index = 0; index < candidates.size(); index++) {
            String text = candidates.get(index);
            List<String> groups = extractDigitGroups(text);

            if (groups.isEmpty()) {
                continue;
            }

            // Tries every window of three consecutive groups. Groups 5, 120, 80, 70 give the
            // window (5, 120, 80), rejected because 5 is below 50, and the window (120, 80, 70),
            // which is accepted.
            if (groups.size() >= 3) {
                int lastStart = groups.size() - 3;
                for (int start = 0; start <= lastStart; start++) {
                    bestCandidate = chooseBetter(bestCandidate, createCandidate(
                            text,
                            groups.get(start),
                            groups.get(start + 1),
                            groups.get(start + 2),
                            100 - index * 3
                    ));
                }
            }

            // Joins all groups into one digit string, for text where numbers ran together such as
            // "1208070". Base score 70 ranks this below separated groups from the same
            // alternative.
            StringBuilder joined = new StringBuilder();
            for (String group : groups) {
                joined.append(group);
            }
            bestCandidate = chooseBetter(bestCandidate, splitCompact(text, joined.toString(), 70 - index * 3));

            // With two groups, one of them must hold two values. Each split leaves at least 2
            // digits per part, so "120 8070" is tried only as 120, 80, 70.
            if (groups.size() == 2) {
                for (int split = 2; split <= groups.get(1).length() - 2; split++) {
                    bestCandidate = chooseBetter(bestCandidate, createCandidate(
                            text,
                            groups.get(0),
                            groups.get(1).substring(0, split),
                            groups.get(1).substring(split),
                            80 - index * 3
                    ));
                }
                for (int split = 2; split <= groups.get(0).length() - 2; split++) {
                    bestCandidate = chooseBetter(bestCandidate, createCandidate(
                            text,
                            groups.get(0).substring(0, split),
                            groups.get(0).substring(split),
                            groups.get(1),
                            80 - index * 3
                    ));
                }
            }
        }

        if (bestCandidate == null) {
            return null;
        }
        return new Result(
                bestCandidate.systolic,
                bestCandidate.diastolic,
                bestCandidate.pulse,
                bestCandidate.sourceText
        );
    }

    private static List<String> extractDigitGroups(String text) {
        List<String> groups = new ArrayList<>();
        if (text == null) {
            return groups;
        }

        Matcher matcher = NUMBER_PATTERN.matcher(text);
        while (matcher.find()) {
            groups.add(matcher.group());
        }
        return groups;
    }

    /**
     * Tries systolic and diastolic lengths of 2 or 3 digits, with pulse taking the rest only when
     * that is 2 or 3 digits, so only 6 to 9 digits can match. For "1208070", the splits 12/08/070
     * and 12/080/70 fail the systolic range, and 120/80/70 is kept.
     */
    private static Candidate splitCompact(String source, String digits, int baseScore) {
        Candidate bestCandidate = null;

        for (int systolicLength = 2; systolicLength <= 3; systolicLength++) {
            for (int diastolicLength = 2; diastolicLength <= 3; diastolicLength++) {
                int pulseLength = digits.length() - systolicLength - diastolicLength;
                if (pulseLength < 2 || pulseLength > 3) {
                    continue;
                }

                bestCandidate = chooseBetter(bestCandidate, createCandidate(
                        source,
                        digits.substring(0, systolicLength),
                        digits.substring(systolicLength, systolicLength + diastolicLength),
                        digits.substring(systolicLength + diastolicLength),
                        baseScore
                ));
            }
        }

        return bestCandidate;
    }

    /**
     * Returns null when a value is outside its hard range, or when parseInt fails, for example on
     * a digit run too long for int.
     */
    private static Candidate createCandidate(String source, String systolicText, String diastolicText,
                                             String pulseText, int baseScore) {
        try {
            int systolic = Integer.parseInt(systolicText);
            int diastolic = Integer.parseInt(diastolicText);
            int pulse = Integer.parseInt(pulseText);

            if (systolic < 50 || systolic > 300
                    || diastolic < 25 || diastolic > 200
                    || pulse < 20 || pulse > 250) {
                return null;
            }

            // Bonuses: 20 when systolic exceeds diastolic, 8 for each value in its typical range,
            // and small ones for a 3-digit systolic and 2-digit diastolic and pulse. For example,
            // 120, 80, 70 from the first alternative's groups scores 100+20+24+4+2+2 = 152, and
            // the same values from the joined digits score 122.
            int score = baseScore;
            if (systolic > diastolic) {
                score += 20;
            }
            if (systolic >= 80 && systolic <= 220) {
                score += 8;
            }
            if (diastolic >= 35 && diastolic <= 140) {
                score += 8;
            }
            if (pulse >= 35 && pulse <= 180) {
                score += 8;
            }
            if (systolicText.length() == 3) {
                score += 4;
            }
            if (diastolicText.length() == 2) {
                score += 2;
            }
            if (pulseText.length() == 2) {
                score += 2;
            }

            return new Candidate(systolic, diastolic, pulse, source, score);
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    /**
     * A later candidate replaces the current one only with a strictly higher score, so ties keep
     * the earlier alternative, window or split.
     */
    private static Candidate chooseBetter(Candidate first, Candidate second) {
        if (second == null) {
            return first;
        }
        if (first == null || second.score > first.score) {
            return second;
        }
        return first;
    }

    /**
     * One scored reading. parse copies the winner into a Result, leaving out the score.
     */
    private static final class Candidate {
        final int systolic;
        final int diastolic;
        final int pulse;
        final String sourceText;
        final int score;

        Candidate(int systolic, int diastolic, int pulse, String sourceText, int score) {
            this.systolic = systolic;
            this.diastolic = diastolic;
            this.pulse = pulse;
            this.sourceText = sourceText;
            this.score = score;
        }
    }
}
