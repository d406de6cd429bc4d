/*
 * Feeds UTF-8 text to CsvImporter and checks header skipping, quoting, the byte order mark, the
 * numeric and date bounds, and the failure on an unclosed quote.
 */
package de.mibedex.blutdrucklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CsvImporterTest {

    @Test
    public void skipsTheHeaderAndReadsQuotedNotes() throws Exception {
        // The input has a leading blank line and CRLF endings. Doubled quotes inside a quoted note
        // become one quote, and the note's semicolon stays text. The spaces around 135 are
        // trimmed, and the unquoted extra fields a and b are joined back with a semicolon.
        CsvImporter.Result result = read("\r\nDatum;Uhrzeit;Sys;Dia;Puls\r\n"
                + "2024-03-01;08:15:00;120;80;65;\"Nach dem \"\"Kaffee\"\"; müde\"\r\n"
                + "2024-03-02;07:00:00; 135 ;90;70;a;b\n");

        assertEquals(0, result.invalidRows);
        assertEquals(2, result.rows.size());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse("2024-03-01 08:15:00").getTime(),
                result.rows.get(0).measuredAt);
        assertEquals("Nach dem \"Kaffee\"; müde", result.rows.get(0).note);
        assertEquals(135, result.rows.get(1).systolic);
        assertEquals("a;b", result.rows.get(1).note);
    }

    @Test
    public void keepsAFirstDataRowEvenBehindAByteOrderMark() throws Exception {
        // After the byte order mark the only line is data, not a header, so it must not be
        // skipped.
        CsvImporter.Result result = read("\uFEFF2024-03-01;08:15:00;120;80;65");

        assertEquals(1, result.rows.size());
        assertEquals(65, result.rows.get(0).pulse);
    }

    @Test
    public void countsRowsOutsideTheBoundsOrMalformedAsInvalid() throws Exception {
        // 50/25/20 and 300/200/250 sit on the inclusive bounds and pass. The rows with 49, pulse
        // 251, month 13, a missing field and "abc" make five invalid rows.
        CsvImporter.Result result = read("Datum;Uhrzeit;Sys;Dia;Puls\n"
                + "2024-03-01;08:00:00;50;25;20\n"
                + "2024-03-01;09:00:00;300;200;250\n"
                + "2024-03-01;10:00:00;49;80;65\n"
                + "2024-03-01;11:00:00;120;80;251\n"
                + "2024-13-01;12:00:00;120;80;65\n"
                + "2024-03-01;13:00:00;120;80\n"
                + "2024-03-01;14:00:00;abc;80;65\n");

        assertEquals(2, result.rows.size());
        assertEquals(5, result.invalidRows);
    }

    @Test
    public void refusesAnUnclosedQuote() {
        // An unclosed quote ends the whole read with IOException instead of counting as one
        // invalid row.
        assertThrows(IOException.class, () -> read("2024-03-01;08:15:00;120;80;65;\"offen\n"));
    }

    private static CsvImporter.Result read(String text) throws IOException {
        return CsvImporter.read(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }
}
