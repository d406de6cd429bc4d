/*
 * Turns a list of readings into UTF-8 text: the caller's header line, then one semicolon-separated
 * line per reading, in list order.
 */
package de.mibedex.blutdrucklog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class CsvExporter {
    private CsvExporter() {}

    /**
     * Writes the header and one line per reading in the format CsvImporter reads, then closes the
     * stream.
     */
    static void write(OutputStream output, List<Measurement> measurements, String header) throws IOException {
        // The semicolon inside the pattern splits date and time into two fields. Locale.ROOT keeps
        // the digits ASCII, and the time is in the device's default zone, e.g.
        // 2024-03-01;08:15:00;120;80;65.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd;HH:mm:ss", Locale.ROOT);
        try (Writer writer = new OutputStreamWriter(output, StandardCharsets.UTF_8)) {
            writer.write(header);
            writer.write('\n');
            for (Measurement measurement : measurements) {
                // Milliseconds are dropped, so a reading comes back unchanged only if it was
                // stored on a whole second.
                writer.write(dateFormat.format(new Date(measurement.measuredAt)) + ';'
                        + measurement.systolic + ';' + measurement.diastolic + ';' + measurement.pulse + '\n');
            }
        }
    }
}
