/*
 * Reads semicolon-separated UTF-8 text into validated readings. parseRecords first splits the
 * whole stream into records of fields, honouring double-quoted fields, doubled quotes, and CRLF,
 * CR or LF as line ends. read then skips blank records and drops the first non-blank one as a
 * header unless it parses as data. It turns each remaining record into a Row or counts it as
 * invalid. The Result carries the accepted rows and the number of rejected ones; blank lines and a
 * skipped header are not counted.
 */
package de.mibedex.blutdrucklog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class CsvImporter {
    private CsvImporter() {
    }

    /**
     * Blank records are skipped before the header check, so leading empty lines do not use up the
     * header slot.
     */
    static Result read(InputStream inputStream) throws IOException {
        List<List<String>> records = parseRecords(inputStream);
        List<Row> rows = new ArrayList<>();
        int invalidRows = 0;
        boolean firstDataRow = true;

        for (List<String> fields : records) {
            if (isBlankRecord(fields)) {
                continue;
            }
            // The first non-blank record is skipped as a header unless it already holds data
            if (firstDataRow) {
                // A byte order mark would otherwise break the first date, so a real data row would
                // be taken for a header and lost.
                stripBom(fields);
                if (!looksLikeDataRow(fields)) {
                    firstDataRow = false;
                    continue;
                }
                firstDataRow = false;
            }

            Row row = parseRow(fields);
            if (row == null) {
                invalidRows++;
            } else {
                rows.add(row);
            }
        }
        return new Result(rows, invalidRows);
    }

    private static boolean looksLikeDataRow(List<String> fields) {
        // A first record counts as data only if it has five fields and its first two form a valid
        // date and time.
        return fields.size() >= 5 && parseTimestamp(fields.get(0), fields.get(1)) != null;
    }

    private static Row parseRow(List<String> fields) {
        // Fields are date, time, systolic, diastolic, pulse and an optional note; a record with
        // fewer than five fields is invalid.
        if (fields.size() < 5) {
            return null;
        }
        Long measuredAt = parseTimestamp(fields.get(0), fields.get(1));
        Integer systolic = parseInt(fields.get(2));
        Integer diastolic = parseInt(fields.get(3));
        Integer pulse = parseInt(fields.get(4));
        if (measuredAt == null || systolic == null || diastolic == null || pulse == null) {
            return null;
        }
        // Values outside these inclusive bounds make the row invalid, for example a pulse of 251
        // or a systolic of 49.
        if (systolic < 50 || systolic > 300
                || diastolic < 25 || diastolic > 200
                || pulse < 20 || pulse > 250) {
            return null;
        }
        // Any further fields belong to the note, which may itself contain separators
        StringBuilder note = new StringBuilder();
        // Example: an unquoted note a;b arrives as the two fields a and b and is rejoined as a;b;
        // only its outer whitespace is trimmed.
        if (fields.size() >= 6) {
            note.append(fields.get(5));
            for (int i = 6; i < fields.size(); i++) {
                note.append(';').append(fields.get(i));
            }
        }
        return new Row(measuredAt, systolic, diastolic, pulse, note.toString().trim());
    }

    private static Long parseTimestamp(String day, String time) {
        String value = day.trim() + ' ' + time.trim();
        // Strict parsing rejects impossible values such as month 13 or hour 25; the text is read
        // in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(value, position);
        // The position check rejects trailing text that parse would otherwise ignore, such as
        // extra characters after the seconds.
        if (date == null || position.getIndex() != value.length()) {
            return null;
        }
        return date.getTime();
    }

    private static Integer parseInt(String value) {
        try {
            // Whitespace around the number is allowed; anything else, including an empty field,
            // gives null.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static boolean isBlankRecord(List<String> fields) {
        // An empty record, or one made only of whitespace fields, counts as blank.
        if (fields.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (!field.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static void stripBom(List<String> fields) {
        if (fields.isEmpty()) {
            return;
        }
        String first = fields.get(0);
        if (!first.isEmpty() && first.charAt(0) == '\uFEFF') {
            fields.set(0, first.substring(1));
        }
    }

    private static List<List<String>> parseRecords(InputStream inputStream) throws IOException {
        List<List<String>> records = new ArrayList<>();
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;

        // The one-character pushback lets the parser peek after a quote or a carriage return and
        // put the character back.
        try (PushbackReader reader = new PushbackReader(
                new InputStreamReader(inputStream, StandardCharsets.UTF_8), 1)) {
            while (true) {
                int next = reader.read();
                if (next == -1) {
                    break;
                }
                char value = (char) next;
                // Inside quotes, separators and line breaks are kept as field text, so a quoted
                // field may span several lines.
                if (quoted) {
                    if (value == '"') {
                        // A doubled quote inside a quoted field is a literal quote
                        int escaped = reader.read();
                        if (escaped == '"') {
                            field.append('"');
                        } else {
                            // A lone quote closes the field, and the peeked character is pushed
                            // back so the next step treats it as a separator, line end or plain
                            // text.
                            quoted = false;
                            if (escaped != -1) {
                                reader.unread(escaped);
                            }
                        }
                    } else {
                        field.append(value);
                    }
                    continue;
                }

                // A quote opens a quoted field only at the very start of a field; anywhere else it
                // is kept as a literal character, as is any text after a closing quote.
                if (value == '"' && field.length() == 0) {
                    quoted = true;
                } else if (value == ';') {
                    fields.add(field.toString());
                    field.setLength(0);
                } else if (value == '\r' || value == '\n') {
                    // CRLF counts as one line end; a lone CR is also a line end, and the character
                    // read after it is pushed back.
                    if (value == '\r') {
                        int following = reader.read();
                        if (following != '\n' && following != -1) {
                            reader.unread(following);
                        }
                    }
                    fields.add(field.toString());
                    field.setLength(0);
                    // Every line end produces a record, even an empty one, which read later skips
                    // as blank.
                    records.add(fields);
                    fields = new ArrayList<>();
                } else {
                    field.append(value);
                }
            }
        }

        if (quoted) {
            throw new IOException("Unclosed quoted CSV field");
        }
        // Adds a last record that has no trailing line end; a file ending with a newline adds
        // nothing here.
        if (field.length() > 0 || !fields.isEmpty()) {
            fields.add(field.toString());
            records.add(fields);
        }
        return records;
    }

    static final class Row {
        final long measuredAt;
        final int systolic;
        final int diastolic;
        final int pulse;
        final String note;

        Row(long measuredAt, int systolic, int diastolic, int pulse, String note) {
            this.measuredAt = measuredAt;
            this.systolic = systolic;
            this.diastolic = diastolic;
            this.pulse = pulse;
            // A null note is stored as an empty string.
            this.note = note == null ? "" : note;
        }
    }

    static final class Result {
        final List<Row> rows;
        final int invalidRows;

        Result(List<Row> rows, int invalidRows) {
            // The Result keeps its own read-only copy, so later changes to the list passed in do
            // not affect it.
            this.rows = Collections.unmodifiableList(new ArrayList<>(rows));
            this.invalidRows = invalidRows;
        }
    }
}
